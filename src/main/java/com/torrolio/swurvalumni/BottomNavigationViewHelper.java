/*
 * Switches off the shifting animation of a support-library BottomNavigationView. It does this by
 * writing a private flag on its menu view through reflection and then updating each item view.
 * Failures inside the reflective block are printed and ignored, so the view keeps its default
 * behaviour.
 */
package com.torrolio.swurvalumni;

import android.annotation.SuppressLint;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {

    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView navView) {

        // The menu view is expected to be the navigation view's first child.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navView.getChildAt(0);
        try {
            // The field is private and looked up by name, so if it is absent a
            // NoSuchFieldException is printed and the items keep their default behaviour.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Accessibility is turned back off once the write is done.
            shiftingMode.setAccessible(false);
            // The menu-level flag alone does not change items that already exist, so each item
            // view is updated as well.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShiftingMode(false);
                // set once again checked value, so view will be updated
                item.setChecked(item.getItemData().isChecked());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
