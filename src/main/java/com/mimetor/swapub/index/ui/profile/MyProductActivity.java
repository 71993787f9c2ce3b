/*
 * Shows one user's products in four switchable tabs (all, listed, unlisted and deal), each a
 * fragment that gets the same user id as its argument. onCreate reads the user id and name from
 * the intent and hands the id to the fragments. It then sets the title and tab labels and installs
 * the listed tab as the starting fragment. It also wires the tab buttons and shows the unlisted
 * tab only to the owner. Tab clicks go through addFragment, which hides the current fragment and
 * adds or shows the chosen one. On resume, the static isReload flag makes the visible tab clear
 * and refetch its products.
 */
package com.mimetor.swapub.index.ui.profile;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mimetor.swapub.R;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.databinding.ActivityMyProductBinding;
import com.mimetor.swapub.index.ui.profile.tabs.AllFragment;
import com.mimetor.swapub.index.ui.profile.tabs.DealFragment;
import com.mimetor.swapub.index.ui.profile.tabs.DisplayingFragment;
import com.mimetor.swapub.index.ui.profile.tabs.ProductOffShelfFragment;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.utils.FunctionUtil;

public class MyProductActivity extends AppCompatActivity {
    private ActivityMyProductBinding binding;
    private int userID;
    private String userName;

    /**
     * The four tab fragments are created once with the activity and then reused. Switching tabs
     * hides and shows these same instances instead of making new ones, and onResume and
     * addFragment call methods on exactly these objects.
     */
    private final AllFragment allFragment = new AllFragment();
    private final DisplayingFragment displayingFragment = new DisplayingFragment();
    private final ProductOffShelfFragment productOffShelfFragment = new ProductOffShelfFragment();
    private final DealFragment dealFragment = new DealFragment();
    /**
     * loadFragment sets this to displayingFragment during onCreate. It is therefore non-null by
     * the time onResume or a tab click reads it.
     */
    private Fragment currentFragment;
    /**
     * Read in onResume. When other code sets it to true, the next resume reloads the visible tab
     * once and resets the flag.
     */
    public static boolean isReload = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyProductBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtil.map.put(MyProductActivity.class.getSimpleName(), this);

        // The launching intent must carry extras with "UserID" and "Name". getExtras() returns
        // null when there are none, and this line would then throw.
        userID = getIntent().getExtras().getInt("UserID");
        userName = getIntent().getExtras().getString("Name");

        // One Bundle holding only the user id is shared by all four fragments. It is attached
        // before loadFragment adds any of them, because arguments must be set before a fragment is
        // attached.
        Bundle arg = new Bundle();
        arg.putInt("UserID", userID);

        allFragment.setArguments(arg);
        displayingFragment.setArguments(arg);
        productOffShelfFragment.setArguments(arg);
        dealFragment.setArguments(arg);

        // loadFragment runs before onClick so that currentFragment is already set when the first
        // tab click tries to hide it.
        initView();
        loadFragment();
        onClick();
        checkOwner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before reloading, so one request to reload causes exactly one refetch.
        // Only the branch whose class name matches the visible tab runs. That fragment's list is
        // cleared and refetched starting from the current time, while the other tabs keep what
        // they had loaded.
        if (isReload){
            isReload = false;
            if (currentFragment.getClass().getSimpleName().equals(AllFragment.class.getSimpleName())) {
                allFragment.clear();
                allFragment.getMyProducts(FunctionUtil.getInstance().getNowDateTime());
            }
            else if (currentFragment.getClass().getSimpleName().equals(DisplayingFragment.class.getSimpleName())) {
                displayingFragment.clear();
                displayingFragment.getMyProducts(FunctionUtil.getInstance().getNowDateTime());
            }
            else if (currentFragment.getClass().getSimpleName().equals(DealFragment.class.getSimpleName())) {
                dealFragment.clear();
                dealFragment.getMyProducts(FunctionUtil.getInstance().getNowDateTime());
            }
            else if (currentFragment.getClass().getSimpleName().equals(ProductOffShelfFragment.class.getSimpleName())) {
                productOffShelfFragment.clear();
                productOffShelfFragment.getMyProducts(FunctionUtil.getInstance().getNowDateTime());
            }
        }
    }

    private void initView(){
        // Viewing your own products gives the localized "my items" title; any other user's page
        // shows the name passed in the intent.
        if (userID == UserProfile.getMyUserId(this)) binding.toolbar.title.setText(LanguageConfig.getInstance().My_item);
        else binding.toolbar.title.setText(userName);

        binding.toolbar.back.setVisibility(View.VISIBLE);
        binding.toolbar.back.setOnClickListener(view -> finish());

        binding.all.setText(LanguageConfig.getInstance().MainView_Nav_Latest_Title);
        binding.displaying.setText(LanguageConfig.getInstance().Listed);
        binding.productOffShelf.setText(LanguageConfig.getInstance().Unlisted);
        binding.deal.setText(LanguageConfig.getInstance().MyDealHeaderView_Pendding_Titile);
    }

    private void loadFragment(){
        currentFragment = displayingFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, the fragment manager restores the old fragments into
        // the container. These are separate objects from the new fields, so they are removed in
        // the same transaction that adds the fresh displayingFragment. Otherwise an old and a new
        // tab could overlap.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.fragment_container) transaction.remove(restored);
        }
        transaction
                .add(R.id.fragment_container, displayingFragment, displayingFragment.getClass().getSimpleName())
                .commit();
    }

    private void checkOwner(){
        // The unlisted tab and the view next to it are shown only when the profile's id equals the
        // signed-in account's id. Other users see just three tabs.
        if (userID == UserProfile.getMyAccountInfo(this).getID()) {
            binding.productOffShelf.setVisibility(View.VISIBLE);
            binding.view.setVisibility(View.VISIBLE);
        } else {
            binding.productOffShelf.setVisibility(View.GONE);
            binding.view.setVisibility(View.GONE);
        }
    }

    private void onClick(){
        // Each listener gives its own tab the swapub background with ffffff text and resets the
        // other three to an ffffff background with c808080 text, then switches fragments. Adding
        // or removing a tab means updating all four listeners.
        binding.all.setOnClickListener(view -> {
            binding.all.setBackgroundColor(ContextCompat.getColor(this, R.color.swapub));
            binding.displaying.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.productOffShelf.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.deal.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));

            binding.all.setTextColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.displaying.setTextColor(ContextCompat.getColor(this, R.color.c808080));
            binding.productOffShelf.setTextColor(ContextCompat.getColor(this, R.color.c808080));
            binding.deal.setTextColor(ContextCompat.getColor(this, R.color.c808080));

            addFragment(allFragment, allFragment.getClass().getSimpleName());
        });

        binding.displaying.setOnClickListener(view -> {
            binding.all.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.displaying.setBackgroundColor(ContextCompat.getColor(this, R.color.swapub));
            binding.productOffShelf.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.deal.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));

            binding.all.setTextColor(ContextCompat.getColor(this, R.color.c808080));
            binding.displaying.setTextColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.productOffShelf.setTextColor(ContextCompat.getColor(this, R.color.c808080));
            binding.deal.setTextColor(ContextCompat.getColor(this, R.color.c808080));

            addFragment(displayingFragment, displayingFragment.getClass().getSimpleName());
        });

        binding.productOffShelf.setOnClickListener(view -> {
            binding.all.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.displaying.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.productOffShelf.setBackgroundColor(ContextCompat.getColor(this, R.color.swapub));
            binding.deal.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));

            binding.all.setTextColor(ContextCompat.getColor(this, R.color.c808080));
            binding.displaying.setTextColor(ContextCompat.getColor(this, R.color.c808080));
            binding.productOffShelf.setTextColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.deal.setTextColor(ContextCompat.getColor(this, R.color.c808080));

            addFragment(productOffShelfFragment, productOffShelfFragment.getClass().getSimpleName());
        });

        binding.deal.setOnClickListener(view -> {
            binding.all.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.displaying.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.productOffShelf.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.deal.setBackgroundColor(ContextCompat.getColor(this, R.color.swapub));

            binding.all.setTextColor(ContextCompat.getColor(this, R.color.c808080));
            binding.displaying.setTextColor(ContextCompat.getColor(this, R.color.c808080));
            binding.productOffShelf.setTextColor(ContextCompat.getColor(this, R.color.c808080));
            binding.deal.setTextColor(ContextCompat.getColor(this, R.color.ffffff));

            addFragment(dealFragment, dealFragment.getClass().getSimpleName());
        });
    }

    /**
     * Example: the first tap on "all" finds allFragment not yet added. It hides displayingFragment
     * and adds allFragment under the tag "AllFragment". A later tap on "listed" finds
     * displayingFragment by its tag, so it hides allFragment and only shows displayingFragment
     * again.
     */
    public void addFragment(Fragment fragment, String tag){
        if (fragment != null) {
            // A fragment counts as present only if it is added and its tag still resolves in the
            // manager. Otherwise it is added fresh under the given tag.
            if (!fragment.isAdded() || getSupportFragmentManager().findFragmentByTag(fragment.getTag()) == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .hide(currentFragment)
                        .add(R.id.fragment_container, fragment, tag)
                        .commit();
            } else {
                getSupportFragmentManager()
                        .beginTransaction()
                        .hide(currentFragment)
                        .show(fragment)
                        .commit();
            }
            // This is updated after the commit so the next switch hides this fragment. A null
            // fragment leaves both the screen and currentFragment unchanged.
            currentFragment = fragment;
        }
    }
}
