/*
 * Implements four unrelated callbacks over the same two fields. Each method casts primary and
 * secondary to the types it needs, so only the method that matches the constructor arguments may
 * be called. showRestoreDialog takes the restore source string from a ConfirmDialog and opens a
 * RestoreDialog on the BackupRestoreTabFragment, wiring its two option listeners. apply, run and
 * test forward to IOQuadFunction.a, Functions.l and SetOperations.d.
 */
package unnamed;

import com.valtalio.Diaro.backuprestore.BackupRestoreTabFragment;
import com.valtalio.Diaro.backuprestore.RestoreDialog;
import com.valtalio.Diaro.generaldialogs.ConfirmDialog;

import java.util.function.LongBinaryOperator;

import org.apache.commons.collections4.bloomfilter.LongBiPredicate;
import org.apache.commons.collections4.bloomfilter.SetOperations;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOQuadFunction;
import org.apache.commons.lang3.Functions;

public final class RestoreDialogShower implements ShowDialogAction, Functions.FailableRunnable, IOQuadFunction, LongBiPredicate {
  public final Object primary;
  public final Object secondary;

  public RestoreDialogShower(Object obj, Object obj2) {
    this.primary = obj;
    this.secondary = obj2;
  }

  @Override
  public Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
    return IOQuadFunction.a((IOQuadFunction) this.primary, (IOFunction) this.secondary, obj, obj2, obj3, obj4);
  }

  @Override
  public void showRestoreDialog() {
    BackupRestoreTabFragment tabFragment = (BackupRestoreTabFragment) this.primary;
    String msg = ((ConfirmDialog) this.secondary).customString;

    // Skipping when a DIALOG_RESTORE fragment already exists stops repeated triggers from stacking
    // dialogs.
    if (tabFragment.getFragmentManager().findFragmentByTag("DIALOG_RESTORE") == null) {
      RestoreDialog dialog = new RestoreDialog();
      dialog.restoreSource = msg;
      dialog.show(tabFragment.getFragmentManager(), "DIALOG_RESTORE");
      // Both option listeners get the tab fragment and the dialog; assigning them after show works
      // because show only schedules the transaction.
      dialog.firstOptionListener = new TaskThenAdapter(tabFragment, dialog);
      dialog.secondOptionListener = new RestoreContext(tabFragment, dialog);
    }
  }

  @Override
  public void run() {
    Functions.l((Functions.FailableConsumer) this.primary, this.secondary);
  }

  @Override
  public boolean test(long j, long j2) {
    return SetOperations.d((int[]) this.primary, (LongBinaryOperator) this.secondary, j, j2);
  }
}
