// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight): one highlighted value. The app
// only clears the highlights (highlightValues(null)), so it holds nothing.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
