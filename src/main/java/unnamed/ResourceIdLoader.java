/*
 * Builds load data for integer resource ids, keyed by the id. It uses the theme from the decode
 * options when one is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceIdLoader implements ModelLoader {
    public final Context context;
    public final ResourceDecoder2 resourceFactory;

    public ResourceIdLoader(Context context, ResourceDecoder2 resourceDecoder2) {
        // Stores the application context rather than the context passed in, so the loader does not
        // keep an activity alive.
        this.context = context.getApplicationContext();
        this.resourceFactory = resourceDecoder2;
    }

    @Override // unnamed.ModelLoader
    public final boolean handles(Object model) {
        // Accepts every model; a non-Integer model then fails at the cast in buildLoadData.
        return true;
    }

    @Override // unnamed.ModelLoader
    public final LoadData buildLoadData(Object model, int i, int i2, DecodeOptions decodeOptions) {
        Integer num = (Integer) model;
        Resources.Theme theme = (Resources.Theme) decodeOptions.get(ThemeKeys.THEME);
        // A supplied theme's resources take precedence so themed attributes resolve; without a
        // theme the application resources are used.
        Resources resources = theme != null ? theme.getResources() : this.context.getResources();
        return new LoadData(new ObjectKey(num), new ResourceFetcher(theme, resources, this.resourceFactory, num));
    }
}
