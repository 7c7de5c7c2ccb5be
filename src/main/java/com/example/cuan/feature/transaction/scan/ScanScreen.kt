/*
 * Lets the user photograph or pick a receipt image, reads its text on the device with ML Kit's
 * Latin recognizer, and reports the outcome to ScanViewModel. Both launchers feed the same local
 * recognize function, which marks processing as started and then hands the view model either the
 * recognized text or an error message. The screen only reacts to the view model's state:
 * isProcessing disables the two image buttons and shows a spinner, errorMessage is printed, and
 * navigateToResult triggers one navigation to the result route.
 */
package com.example.cuan.feature.transaction.scan

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.cuan.ui.components.BackTopBar
import com.example.cuan.ui.components.PrimaryButtonComponent
import com.example.cuan.ui.theme.accent
import com.example.cuan.ui.theme.textSecondary
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.File

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScanScreen(
    onBack: () -> Unit,
    onNavigateResult: () -> Unit,
    onNavigateFreeText: () -> Unit,
    onNavigateManual: () -> Unit,
    viewModel: ScanViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val state by viewModel.uiState.collectAsState()
    val hasApiKey by viewModel.hasApiKey.collectAsState()
    // Saved across recreation so the camera callback can still find the file the photo was written
    // to; it is null until the camera button has been pressed once.
    var photoUri by rememberSaveable { mutableStateOf<Uri?>(null) }

    // Errors reach the view model by two paths: an exception thrown while opening the image is
    // caught here, and a recognition failure arrives through the failure listener. Either way,
    // onRecognitionFailed turns isProcessing off.
    fun recognize(uri: Uri) {
        viewModel.onProcessingStarted()
        try {
            val image = InputImage.fromFilePath(context, uri)
            // process runs asynchronously and the listeners call back later, so recognize returns
            // while isProcessing is still true.
            TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS).process(image)
                .addOnSuccessListener { viewModel.onTextRecognized(it.text) }
                .addOnFailureListener { viewModel.onRecognitionFailed("Gagal membaca struk: ${it.message}") }
        } catch (e: Exception) {
            viewModel.onRecognitionFailed("Gambar tidak bisa dibuka: ${e.message}")
        }
    }

    // TakePicture reports only whether the camera wrote to the given URI. When ok is false, for
    // instance after a cancel, nothing is recognized and the state is left as it was.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { ok ->
        photoUri.takeIf { ok }?.let(::recognize)
    }
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let(::recognize)
    }

    // Keyed on the flag, so the effect reruns only when the flag changes. The flag is reset before
    // navigating, so coming back to this screen does not navigate again.
    LaunchedEffect(state.navigateToResult) {
        if (state.navigateToResult) {
            viewModel.onNavigated()
            onNavigateResult()
        }
    }

    Scaffold(
        topBar = { BackTopBar("Scan Struk", onBack) }
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // hasApiKey starts as true, so this warning stays hidden until the stored key has been
            // read and found blank.
            if (!hasApiKey) Text("API key belum diisi di Profil", color = accent)
            // Each press makes a new timestamped file under cacheDir/images and keeps its URI
            // before launching. getUriForFile throws IllegalArgumentException unless a
            // FileProvider with the authority packageName + ".fileprovider" covers that directory.
            PrimaryButtonComponent(
                text = "Ambil Foto",
                onClick = {
                    val dir = File(context.cacheDir, "images").apply { mkdirs() }
                    val file = File(dir, "struk_${System.currentTimeMillis()}.jpg")
                    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
                    photoUri = uri
                    camera.launch(uri)
                },
                modifier = Modifier.fillMaxWidth(),
                isEnabled = !state.isProcessing,
            )
            OutlinedButton(
                onClick = { gallery.launch("image/*") },
                enabled = !state.isProcessing,
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Pilih dari Galeri") }
            if (state.isProcessing) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                    Text("Membaca struk...", color = textSecondary)
                }
            }
            state.errorMessage?.let { Text(it, color = accent) }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onNavigateManual) { Text("Tulis Manual") }
                TextButton(onClick = onNavigateFreeText) { Text("Teks Bebas") }
            }
        }
    }
}
