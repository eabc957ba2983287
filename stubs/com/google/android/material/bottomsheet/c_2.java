// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialogFragment under its obfuscated name c_2 (Material 1.11).
package com.google.android.material.bottomsheet;

public class c_2 extends BottomSheetDialogFragment {
}
