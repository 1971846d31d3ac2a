/*
 * Holds two objects and serves two roles with them. As a date-picker callback it treats them as
 * the SidemenuFragment and the MyDatePickerDialog; as a TriFunction it hands them, with its three
 * arguments, to TriFunction.a. onDateSet moves one end of the side menu's date filter to the
 * picked day and keeps the other end, then refreshes the range display and the main activity's
 * entries.
 */
package unnamed;

import com.valtalio.Diaro.generaldialogs.MyDatePickerDialog;
import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;

import java.util.function.Function;

import org.apache.commons.lang3.function.TriFunction;
import org.joda.time.DateTime;

public final class SidemenuDatePickerListener implements DatePickerCallback, TriFunction {
   public final Object sidemenuFragment;
   public final Object datePicker;

   public SidemenuDatePickerListener(Object sidemenuFragment, Object datePicker) {
      this.sidemenuFragment = sidemenuFragment;
      this.datePicker = datePicker;
   }

   @Override
   public Object apply(Object first, Object second, Object third) {
      return TriFunction.a((TriFunction)this.sidemenuFragment, (Function)this.datePicker, first, second, third);
   }

   @Override
   public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
      SidemenuFragment fragment = (SidemenuFragment)this.sidemenuFragment;
      MyDatePickerDialog dialog = (MyDatePickerDialog)this.datePicker;
      // Picks that arrive after the fragment has been removed from its activity are ignored.
      if (fragment.isAdded()) {
         // Joda months run from 1 to 12, and the picked date is set to the start of that day.
         DateTime date = new DateTime().withDate(year, monthOfYear, dayOfMonth).withTimeAtStartOfDay();
         // The dialog tag decides which end moves: DIALOG_PICKER_DATE_FROM sets the start, and any
         // other tag sets the end.
         boolean isFromDate = dialog.getTag().equals("DIALOG_PICKER_DATE_FROM");
         DateHeaderAdapter header = fragment.dateHeaderAdapter;
         if (isFromDate) {
            header.setSelectedRange(date.getMillis(), fragment.dateHeaderAdapter.getSelectedRangeToMillis());
         } else {
            // The range end is the last millisecond of the picked day
            header.setSelectedRange(header.getSelectedRangeFromMillis(), date.plusDays(1).getMillis() - 1L);
         }

         fragment.updateDateRange();
         ActivityHost host = fragment.activityHost;
         // Entries are refreshed only when a host is attached, and a non-null host must be an
         // AppMainActivity or the cast fails.
         if (host != null) {
            ((AppMainActivity)host).refreshEntries();
         }
      }

   }
}
