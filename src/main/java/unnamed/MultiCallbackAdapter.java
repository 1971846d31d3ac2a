/*
 * One object serving three unrelated callback interfaces. As a datatransport Transformer it passes
 * a CrashlyticsReport to DataTransportCrashlyticsReportSender.a. As an album Action it forwards
 * the chosen string to EntryFragment.handleAlbumAction. As an ActionCallback it only reads
 * TimeToWriteNotificationActivity.stateCode.
 */
package unnamed;

import com.google.android.datatransport.Transformer;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.valtalio.Diaro.entries.viewedit.EntryFragment;
import com.valtalio.Diaro.settings.TimeToWriteNotificationActivity;
import com.yanzhenjie.album.Action;

import java.util.ArrayList;

public final class MultiCallbackAdapter implements Transformer, Action, ActionCallback {
    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
    }

    @Override // com.yanzhenjie.album.Action
    public final void onAction(Object obj) {
        // The cast expects a String result; any other type throws ClassCastException.
        EntryFragment.handleAlbumAction((String) obj);
    }

    @Override // unnamed.ActionCallback
    public final void onTimeWindowChanged(boolean z, ArrayList arrayList, ArrayList arrayList2) {
        int i = TimeToWriteNotificationActivity.stateCode;
    }
}
