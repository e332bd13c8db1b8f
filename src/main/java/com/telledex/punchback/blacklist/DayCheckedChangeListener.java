/*
 * Multi-choice handler that copies each checkbox of the repeat-days dialog into a boolean on the
 * timer window. SaveTimerListener later reads these flags to build the repeatDays string.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class DayCheckedChangeListener implements
        DialogInterface.OnMultiChoiceClickListener {
    final EditTimerListWnd owner;

    DayCheckedChangeListener(EditTimerListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which, boolean isChecked) {
        // Index 0 is the everyday option and indexes 1 to 7 run from Monday to Sunday, so the
        // dialog's item order must match this mapping. An unknown index changes nothing.
        switch (which) {
        case 0:
            this.owner.everyday = isChecked;
            break;
        case 1:
            this.owner.monday = isChecked;
            break;
        case 2:
            this.owner.tuesday = isChecked;
            break;
        case 3:
            this.owner.wednesday = isChecked;
            break;
        case 4:
            this.owner.thursday = isChecked;
            break;
        case 5:
            this.owner.friday = isChecked;
            break;
        case 6:
            this.owner.saturday = isChecked;
            break;
        case 7:
            this.owner.sunday = isChecked;
            break;
        default:
            break;
        }
    }
}
