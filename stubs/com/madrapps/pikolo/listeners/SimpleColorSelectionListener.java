// Stand-in for the colour picker library's listener, which is not served here: the picker calls
// onColorSelected with each colour the finger picks.
package com.madrapps.pikolo.listeners;

public class SimpleColorSelectionListener {
    public void onColorSelected(int color) {
    }
}
