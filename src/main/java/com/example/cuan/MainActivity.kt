package com.example.cuan

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.TrackChanges
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.example.cuan.ui.navigation.AppNavGraph
import com.example.cuan.ui.navigation.AppRoute
import com.example.cuan.ui.theme.CuanTheme
import com.example.cuan.ui.theme.background
import dagger.hilt.android.AndroidEntryPoint

private val topLevelRoutes = listOf(
    Triple(AppRoute.Dashboard, "Beranda", Icons.Default.Home),
    Triple(AppRoute.Analytics, "Laporan", Icons.Default.BarChart),
    Triple(AppRoute.Goals, "Tujuan", Icons.Default.TrackChanges),
    Triple(AppRoute.Settings, "Pengaturan", Icons.Default.Settings),
)

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CuanTheme {
                val navController = rememberNavController()
                val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
                Scaffold(
                    containerColor = background,
                    bottomBar = {
                        if (topLevelRoutes.any { it.first.route == currentRoute }) {
                            NavigationBar {
                                topLevelRoutes.forEach { (route, label, icon) ->
                                    NavigationBarItem(
                                        selected = currentRoute == route.route,
                                        onClick = {
                                            navController.navigate(route.route) {
                                                popUpTo(AppRoute.Dashboard.route) { saveState = true }
                                                launchSingleTop = true
                                                restoreState = true
                                            }
                                        },
                                        icon = { Icon(icon, contentDescription = null) },
                                        label = { Text(label) },
                                    )
                                }
                            }
                        }
                    },
                ) { padding ->
                    AppNavGraph(navController = navController, modifier = Modifier.padding(padding))
                }
            }
        }
    }
}
