/*
 * Shows the savings goals from GoalsViewModel as a list, or an empty-state prompt when there are
 * none, and opens bottom sheets to create a goal or to deposit into one. Data flows down from the
 * view model's uiState, and user actions flow back through addGoal and updateGoalProgress. Two
 * local states drive the sheets: a flag for the add sheet and the selected goal for the deposit
 * sheet. Each is cleared on save or dismiss, which removes its sheet from composition.
 */
package com.example.cuan.feature.goals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TrackChanges
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.cuan.data.model.SavingsGoal
import com.example.cuan.feature.goals.components.AddGoalBottomSheetComponent
import com.example.cuan.feature.goals.components.DepositGoalBottomSheetComponent
import com.example.cuan.ui.components.EmptyStateComponent
import com.example.cuan.ui.theme.accent
import com.example.cuan.ui.theme.background

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GoalsScreen(
    viewModel: GoalsViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on every uiState emission, so a new goal or deposit
    // shows up once the view model publishes it.
    val uiState by viewModel.uiState.collectAsState()
    // Held with remember, not rememberSaveable, so an open sheet is not restored after the
    // activity is recreated.
    var showAddSheet by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    
    // Null means no deposit sheet. A non-null value both shows that sheet and names the goal it
    // acts on.
    var selectedGoalForDeposit by remember { mutableStateOf<SavingsGoal?>(null) }
    // A separate sheet state keeps the deposit sheet's expand and hide state apart from the add
    // sheet's.
    val depositSheetState = rememberModalBottomSheetState()

    Scaffold(
        topBar = ComposableSingletons.topBar,
        floatingActionButton = {
            FloatingActionButton(
                onClick = { showAddSheet = true },
                modifier = Modifier.padding(bottom = 76.dp), // Menaikkan FAB ke atas
                shape = CircleShape,
                containerColor = accent,
                content = ComposableSingletons.addIcon
            )
        }
    ) { padding ->
        if (uiState.goals.isEmpty()) {
            // The action button sets the same flag as the FAB, so both open the same add sheet.
            EmptyStateComponent(
                icon = Icons.Default.TrackChanges,
                title = "Belum ada target tabungan",
                description = "Buat target tabungan untuk menabung lebih konsisten",
                actionText = "Buat Target",
                onActionClick = { showAddSheet = true },
                modifier = Modifier.padding(padding)
            )
        } else {
            // The 96dp bottom content padding leaves room under the last card for the FAB, which
            // sits 76dp above its usual position.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(background)
                    .padding(padding)
                    .padding(horizontal = 16.dp),
                contentPadding = PaddingValues(bottom = 96.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // One fixed item is placed before the goal cards. It is spaced from them by the
                // same 12dp gap.
                item(content = ComposableSingletons.topSpacer)
                // Tapping a card stores that goal instance, which opens the deposit sheet for it.
                items(uiState.goals) { goal ->
                    GoalCard(
                        goal = goal,
                        onClick = { selectedGoalForDeposit = goal }
                    )
                }
            }
        }
    }

    // The sheet exists only while the flag is true, so setting it false on save or dismiss closes
    // it.
    if (showAddSheet) {
        ModalBottomSheet(
            onDismissRequest = { showAddSheet = false },
            sheetState = sheetState,
            containerColor = background
        ) {
            // onSave passes all four values to the view model before closing the sheet.
            AddGoalBottomSheetComponent(
                onSave = { name, target, current, date ->
                    viewModel.addGoal(name, target, current, date)
                    showAddSheet = false
                },
                onDismiss = { showAddSheet = false }
            )
        }
    }

    if (selectedGoalForDeposit != null) {
        ModalBottomSheet(
            onDismissRequest = { selectedGoalForDeposit = null },
            sheetState = depositSheetState,
            containerColor = background
        ) {
            // The !! here holds because this block is composed only after the null check above. In
            // onDeposit the goal is read before it is cleared. For example, currentAmount 500000
            // plus a deposit of 250000 sends 750000 as the new total. The callback's second
            // argument is ignored.
            DepositGoalBottomSheetComponent(
                goal = selectedGoalForDeposit!!,
                onDeposit = { additionalAmount, _ ->
                    // Re-read the selected goal so the latest saved amount is used
                    val newAmount = selectedGoalForDeposit!!.currentAmount + additionalAmount
                    viewModel.updateGoalProgress(selectedGoalForDeposit!!.id, newAmount)
                    selectedGoalForDeposit = null
                },
                onDismiss = { selectedGoalForDeposit = null }
            )
        }
    }
}
