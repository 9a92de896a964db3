package com.alsalor.supernote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsalor.supernote.R;
import com.alsalor.supernote.adapter.SkuAdapter;
import com.alsalor.supernote.data.model.Sku;
import com.alsalor.supernote.util.PreferenceStore;
import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: the premium button and dialog, the purchase through the store's billing
 * client, the banner ad, and the screen changes the screens share.
 */
public class BillingActivity extends AppCompatActivity {

    private BillingClient billingClient;
    private ImageButton premiumButton;
    private AlertDialog premiumDialog;

    /**
     * Connects to the store and shows the premium button to users who have not bought premium.
     * A product the store reports as owned makes the user premium.
     */
    public void initBilling(final Activity activity, ImageButton premiumButton, final int mode) {
        this.premiumButton = premiumButton;
        billingClient = new BillingClient(activity, (responseCode, purchasedSkus) -> {
            if (responseCode == BillingClient.OK && !purchasedSkus.isEmpty()) {
                PreferenceStore.setPremium(activity, true);
                Toast.makeText(activity, R.string.premium_bought, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.premium_not_bought, Toast.LENGTH_SHORT).show();
            }
            setupPremiumButton(activity, this.premiumButton, mode);
        });
        if (!billingClient.queryPurchases().isEmpty()) {
            PreferenceStore.setPremium(activity, true);
        }
        setupPremiumButton(activity, premiumButton, mode);
    }

    /**
     * The button shows only to users without premium. mode is the caller's screen (1 the home
     * list, 0 the others); both treat the button alike.
     */
    public void setupPremiumButton(Activity activity, ImageButton premiumButton, int mode) {
        premiumButton.setVisibility(PreferenceStore.isPremium(activity) ? View.GONE : View.VISIBLE);
    }

    /**
     * Lists the premium products; a tap starts the purchase of that product.
     */
    public void showPremiumDialog(final Activity activity) {
        String[] ids = activity.getResources().getStringArray(R.array.premium_sku_ids);
        String[] titles = activity.getResources().getStringArray(R.array.premium_sku_titles);
        String[] prices = activity.getResources().getStringArray(R.array.premium_sku_prices);
        final List<Sku> skus = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            skus.add(new Sku(ids[i], titles[i], prices[i]));
        }
        RecyclerView skuList = new RecyclerView(activity);
        skuList.setLayoutManager(new LinearLayoutManager(activity));
        skuList.setAdapter(new SkuAdapter(activity, skus, position -> {
            premiumDialog.dismiss();
            billingClient.launchBillingFlow(activity, skus.get(position).getId());
        }));
        premiumDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.premium_title)
                .setView(skuList)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Shows and loads the banner.
     */
    public void loadAd(Activity activity, AdView adView) {
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Starts the screen, handing the bundle on under the "bundle" extra when there is one.
     */
    public void openActivityWithBundle(Activity activity, Class<?> screen, Bundle bundle) {
        Intent intent = new Intent(activity, screen);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * The shared toolbar (layout/toolbar_main) with only the title and the back button, which
     * goes back as the system back does.
     */
    protected void setupBackToolbar(int titleRes) {
        setSupportActionBar(findViewById(R.id.toolBar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(titleRes);
        findViewById(R.id.imgPremium).setVisibility(View.GONE);
        findViewById(R.id.imgFilter).setVisibility(View.GONE);
        findViewById(R.id.imgMenuRight).setVisibility(View.GONE);
        findViewById(R.id.imgMenuLeft).setOnClickListener(v -> onBackPressed());
    }

    public void replaceFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }
}
