/*
 * Lists every remote-config key and its value in a vertical RecyclerView. onCreate takes the map
 * held by RemoteConfigManager, gives it to the adapter, and copies its keys into a list that fixes
 * the row order. Each row binds a RemoteConfigEntry built from one key and its value into the
 * remote_config data-binding layout.
 */
package com.drarivia.sdk.careui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarivia.sdk.R;
import app.remoteconfig.RemoteConfigManager;
import com.drarivia.sdk.databinding.RemoteConfigBinding;
import app.base.BaseActivity;
import com.drarivia.sdk.ui.common.RemoteConfigEntry;

import java.util.ArrayList;
import java.util.HashMap;

public class RemoteConfigDashboardActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, RemoteConfigDashboardActivity.class));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remoteconfig_dashboard);
        setTitle("RemoteConfig Dashboard");

        recyclerView = findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        RemoteConfigAdapter remoteConfigAdapter = new RemoteConfigAdapter();
        // The adapter gets the manager's own map object, not a copy, so it reads whatever that map
        // holds when the rows are bound.
        HashMap<String, String> configs = RemoteConfigManager.getInstance().values;
        remoteConfigAdapter.values = configs;
        // Row order follows HashMap iteration order, which is not sorted and not guaranteed to
        // stay stable.
        for (String key : configs.keySet()) {
            remoteConfigAdapter.keys.add(key);
        }

        recyclerView.setAdapter(remoteConfigAdapter);
    }

    public class RemoteConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * A placeholder that onCreate replaces with the manager's map.
         */
        public HashMap<String, String> values = new HashMap<>(1);
        public ArrayList<String> keys = new ArrayList<>();

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder,
                int position) {
            ConfigViewHolder configViewHolder = (ConfigViewHolder) holder;
            RemoteConfigBinding binding = configViewHolder.binding;
            // The position picks a key from the ordered list, and the key then looks up its value
            // in the map.
            binding.setItem(new RemoteConfigEntry(keys.get(position), values.get(keys.get(position))));
            // Applies the new item right away so the row shows its values before it is laid out,
            // instead of at the next frame.
            binding.executePendingBindings();
        }

        @Override public int getItemCount() {
            // The count comes from the map, which matches keys only while the map keeps the same
            // entries it had when keys was filled.
            return values.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the layout id as the view type lets onCreateViewHolder inflate it
            // directly.
            return R.layout.remote_config;
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RemoteConfigBinding binding = (RemoteConfigBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    viewType, parent, false);
            return new ConfigViewHolder(binding);
        }

        public class ConfigViewHolder extends RecyclerView.ViewHolder {

            public RemoteConfigBinding binding;

            public ConfigViewHolder(RemoteConfigBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

}
