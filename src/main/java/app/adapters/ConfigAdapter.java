/*
 * Lists launcher settings as rows with a title and description, and reports a tap on a row to one
 * ConfigClickListener along with that row's model. Rows of type LOCK_THE_SCREEN use a separate
 * layout with a switch that reflects the model's lock-screen flag. getItemViewType encodes the
 * type, and onCreateViewHolder decodes it through ConfigItemType to pick the holder. Holders copy
 * the listener when they are created, so setListener must come before the list is shown.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherlgold.R;
import com.az.launcherlgold.models.for_adapters.AdapterConfigLauncherModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

import enums.ConfigItemType;

import helpers.ClickListener;

public class ConfigAdapter
        extends BaseAppListAdapter<AdapterConfigLauncherModel, RecyclerView.ViewHolder> {

    public interface ConfigClickListener {
        void onConfigClick(AdapterConfigLauncherModel config);
    }

    /**
     * The most recently created default holder; earlier ones are not kept.
     */
    public ConfigViewHolder defaultHolder;
    /**
     * The most recently created lock-screen holder.
     */
    public LockScreenViewHolder lockHolder;
    /**
     * Passed into holders at creation time; changing it does not update existing holders.
     */
    public ConfigClickListener listener;

    public static class ConfigViewHolder
            extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final TextView titleText;

        public final TextView descriptionText;
        /**
         * Set by bind and sent to the listener on a tap; null after recycle.
         */
        public AdapterConfigLauncherModel config;
        public ConfigClickListener listener;

        public ConfigViewHolder(ConfigClickListener listener, View itemView) {
            super(itemView);
            this.listener = listener;
            container = itemView.findViewById(R.id.container);
            titleText = itemView.findViewById(R.id.name);
            descriptionText = itemView.findViewById(R.id.description);
            container.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    onItemClick();
                }
            });
        }

        public void onItemClick() {
            // Reports the bound model, which is null if the holder was recycled or never bound;
            // without a listener the tap is dropped.
            if (listener != null) {
                listener.onConfigClick(this.config);
            }
        }

        public void recycle() {
            // Clears the listener and the model so a later tap reports nothing, and detaches the
            // row's child views.
            listener = null;
            if (container != null) container.removeAllViews();
            config = null;
        }

        public void bind(AdapterConfigLauncherModel config) {
            // A null model leaves the previous title, description and model in place.
            if (config == null) return;
            this.config = config;
            if (titleText != null) titleText.setText(config.title);
            if (descriptionText != null) descriptionText.setText(config.description);
        }
    }

    public static class LockScreenViewHolder
            extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final TextView titleText;

        public final TextView descriptionText;
        /**
         * Mirrors isActivateLocksScreen on each bind; taps on the row go through the container's
         * click handler.
         */
        public final SwitchMaterial lockSwitch;
        public AdapterConfigLauncherModel config;
        public ConfigClickListener listener;

        public LockScreenViewHolder(ConfigClickListener listener, View itemView) {
            super(itemView);
            this.listener = listener;
            container = itemView.findViewById(R.id.container);
            titleText = itemView.findViewById(R.id.name);
            descriptionText = itemView.findViewById(R.id.description);
            lockSwitch = itemView.findViewById(R.id.swt_lock);

            container.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    onItemClick();
                }
            });
        }

        public void onItemClick() {
            if (listener != null) {
                listener.onConfigClick(this.config);
            }
        }

        public void recycle() {
            listener = null;
            if (container != null) container.removeAllViews();
            config = null;
        }

        public void bind(AdapterConfigLauncherModel config) {
            if (config == null) return;
            this.config = config;
            if (titleText != null) titleText.setText(config.title);
            if (descriptionText != null) descriptionText.setText(config.description);
            // Applied on every bind so a reused holder does not keep the switch state of another
            // row.
            if (lockSwitch != null)
                lockSwitch.setChecked(config.isActivateLocksScreen);
        }
    }

    public void releaseHolders() {
        if (defaultHolder != null) {
            defaultHolder.recycle();
            defaultHolder = null;
        }
        if (lockHolder != null) {
            lockHolder.recycle();
            lockHolder = null;
        }
        // Also drops the adapter's listener, so holders created after this get none.
        listener = null;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position) {
        if (position < 0) return;
        AdapterConfigLauncherModel model = getItem(position);
        // Uses the same type test as getItemViewType to pick the holder kind to bind; a holder of
        // the other kind is left unbound.
        if (model.eConfigLer == ConfigItemType.LOCK_THE_SCREEN) {
            if (holder instanceof LockScreenViewHolder)
                ((LockScreenViewHolder) holder).bind(model);
        } else {
            if (holder instanceof ConfigViewHolder)
                ((ConfigViewHolder) holder).bind(model);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        // fromViewType turns the int from getItemViewType back into the enum; any other type gets
        // the default row layout.
        if (ConfigItemType.fromViewType(viewType) == ConfigItemType.LOCK_THE_SCREEN) {
            lockHolder = new LockScreenViewHolder(listener, LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_config_launcher_lockscreen, parent, false));
            return lockHolder;
        } else {
            defaultHolder = new ConfigViewHolder(listener, LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_config_launcher, parent, false));
            return defaultHolder;
        }
    }

    public void setListener(ConfigClickListener configListener) {
        listener = configListener;
    }

    @Override
    public int getItemViewType(int position) {
        AdapterConfigLauncherModel model = getItem(position);
        // The model's config type supplies the int, and RecyclerView reuses a holder only for
        // items that return the same int.
        return model.eConfigLer.getViewType();
    }
}
