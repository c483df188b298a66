/*
 * Empty PopupWindow subclass; only the implicit no-argument constructor exists, and it calls
 * PopupWindow().
 */
package com.soldania.awesome.blur;

import android.widget.PopupWindow;

public class ReportView  extends PopupWindow{
}
