// Stand-in for ML Kit (hands the image to tesseract): the recognised text.
package com.google.mlkit.vision.text

class Text(val text: String)
