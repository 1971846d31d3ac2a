/*
 * Dialog button handler that commits a date picker's current selection to its dialog and then
 * reports the result to the dialog's listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.valtalio.Diaro.generaldialogs.MyDatePickerDialog;

public final class DatePickerConfirmListener
  implements DialogInterface.OnClickListener
{
  public final MyDatePickerDialog dialog;

  public DatePickerConfirmListener(MyDatePickerDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(DialogInterface dialogInterface, int i)
  {
    MyDatePickerDialog myDatePickerDialog = this.dialog;
    myDatePickerDialog.datePicker.clearFocus();
    // With no listener the click only clears focus, and selectedDate is left unchanged.
    if (myDatePickerDialog.listener != null)
    {
      // The picker's month is zero-based, hence the +1; e.g. March reads as 2 and is passed as 3.
      myDatePickerDialog.updateDate(
        myDatePickerDialog.datePicker.getYear(),
        myDatePickerDialog.datePicker.getMonth() + 1,
        myDatePickerDialog.datePicker.getDayOfMonth());
      // The listener gets the values read back from selectedDate after updateDate, not the raw
      // picker values.
      myDatePickerDialog.listener.onDateSelected(
        myDatePickerDialog.selectedDate.getYear(), 
        myDatePickerDialog.selectedDate.getMonthOfYear(),
        myDatePickerDialog.selectedDate.getDayOfMonth());
    }
  }
}
