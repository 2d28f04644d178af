// Stand-in for the scanner screen of zxing's Barcode Scanner app (com.google.zxing.client.android, not served).
package com.google.zxing.client.android;

/**
 * The scanner screen of zxing-android-embedded. It finishes with RESULT_OK and the extras
 * "SCAN_RESULT" (the decoded text) and "SCAN_RESULT_FORMAT" (the barcode format name).
 */
public class CaptureActivity extends com.journeyapps.barcodescanner.CaptureActivity {
}
