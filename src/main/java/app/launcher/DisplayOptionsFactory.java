package app.launcher;

import com.lanlenex.silvertech.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** The display options for round user avatars: cached, default_profile while loading or missing. */
public final class DisplayOptionsFactory {

    private DisplayOptionsFactory() {
    }

    public static DisplayImageOptions create() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_profile)
                .showImageForEmptyUri(R.drawable.default_profile)
                .showImageOnFail(R.drawable.default_profile)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new CircleBorder())
                .build();
    }
}
