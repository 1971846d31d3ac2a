/*
 * Two untyped fields are used in two ways. The bucket methods cast them to an ordered list of
 * bucket names and a map from name to entries. create and start cast them to an Intent and its
 * extras Bundle, which launch the uCrop screen. An instance built by create suits start; the
 * bucket methods need a list and a map stored in the fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class UCropBuilder {
    public Cloneable mOptionsBundle;
    public Cloneable mOptionsIntent;

    /**
     * Registers the bucket name once, keeping its first position, and returns its entry list. An
     * empty list is created and stored on first use. The method is synchronized with
     * getResourceClasses so the list and the map change together.
     */
    public synchronized List getOrCreateBucket(String bucket) {
        if (!((ArrayList) mOptionsIntent).contains(bucket)) {
            ((ArrayList) mOptionsIntent).add(bucket);
        }
        List entries = (List) ((HashMap) mOptionsBundle).get(bucket);
        if (entries == null) {
            entries = new ArrayList<>();
            ((HashMap) mOptionsBundle).put(bucket, entries);
        }
        return entries;
    }

    /**
     * An entry matches when its data class equals dataClass or is a supertype of it, and its
     * resource class equals resourceClass or is a subtype of it. Buckets without a list are
     * skipped. For example, entries (Object, A) and (String, A) with dataClass String yield just
     * [A].
     */
    public synchronized ArrayList getResourceClasses(Class dataClass, Class resourceClass) {
        ArrayList result = new ArrayList<>();
        // Walk buckets in insertion order, collecting distinct matching resource classes
        for (String bucket : (ArrayList<String>) (ArrayList) mOptionsIntent) {
            List entries = (List) ((HashMap) mOptionsBundle).get(bucket);
            if (entries == null) {
                continue;
            }
            for (ClassPairEntry entry : (List<ClassPairEntry>) entries) {
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)
                        && !result.contains(entry.resourceClass)) {
                    result.add(entry.resourceClass);
                }
            }
        }
        return result;
    }

    public static UCropBuilder create(Uri inputUri, Uri outputUri) {
        UCropBuilder uCropBuilder = new UCropBuilder();
        uCropBuilder.mOptionsIntent = new Intent();
        Bundle bundle = new Bundle();
        uCropBuilder.mOptionsBundle = bundle;
        // The URIs are stored in the bundle under the uCrop input and output keys. They reach the
        // Intent only when start copies the bundle in.
        bundle.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
        return uCropBuilder;
    }

    public void start(Activity activity) {
        Intent intent = (Intent) this.mOptionsIntent;
        // The extras are copied at launch time, so options added to the bundle after create but
        // before start are included.
        intent.setClass(activity, UCropActivity.class);
        intent.putExtras((Bundle) this.mOptionsBundle);
        // The result arrives in onActivityResult with request code UCrop.REQUEST_CROP.
        activity.startActivityForResult(intent, UCrop.REQUEST_CROP);
    }
}
