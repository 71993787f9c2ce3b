/*
 * Fetches the category list from the SWAPUB server's api/Category endpoint as a retryable call,
 * parses the JSON with Gson into CategoryInfo trees, and queues any icon URLs they carry for Glide
 * preloading. If the response text cannot be parsed, it uses a bundled JSON string resource
 * instead, and decorates those entries from an in-memory table that pairs each category key with a
 * colour and a drawable. The constructor fills that table, so getDefaultCategories and mappingIcon
 * rely on construction having finished. On every path the caller's ApiCallback is then told the
 * call is done through onRefresh or onRespond, but it is not handed the parsed list.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.CategoryItemData;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.swapub.CColor;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of RetryableApiImpl that supplies the request in retryInBackground and the response
 * handling in onPostExecute. The key table is an instance field, not a static one, so every new
 * GetCategories rebuilds it with 146 put calls.
 */
public class GetCategories extends RetryableApiImpl {

    private final String TAG = "GetCategories";

    private Context mContext;
    private ApiCallback mApiCallback;

    private final String DEFAULT_KEY = "MainView_Nav_Latest_Title";

    /**
     * Lookup from a category's key string, as read from the JSON, to the colour and drawable shown
     * for it. Matching is exact and case-sensitive, so a key such as "books" would not find the
     * "Books" entry and would keep whatever item data it already had.
     */
    private HashMap<String, CategoryItemData> categoryKeyAndColorMapping=new HashMap<>();

    /**
     * Order matters here: super(context, callback) runs first, and then prepareMapping fills the
     * table. This is done before any method that reads the table, getDefaultCategories and
     * mappingIcon, can be reached on this instance.
     */
    public GetCategories(Context context, ApiCallback callback) {
        super(context, callback);
        setLaunchApiName(getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        if (categoryKeyAndColorMapping == null){
            categoryKeyAndColorMapping = new HashMap<>();
        }
        // Without this step, mappingIcon finds no keys, and the default categories come back with
        // no colour or drawable attached.
        prepareMapping();
        setLaunchApiName("GetCategories");
    }

    /**
     * Runs every mapping group in turn into the one shared map. If two groups ever put the same
     * key, the group called later in this list overwrites the earlier entry.
     */
    private void prepareMapping() {
        mappingMainCategory();
        mappingElectronicsSubCategory();
        mappingWomenSubCategory();
        mappingMenSubCategory();
        mappingMonBabySubCategory();
        mappingSportOutside();
        mappingTraffic();
        mappingToys();
        mappingBeauty();
        mappingFurniture();
        mappingHomeAppliances();
        mappingBooks();
        mappingGames();
        mappingMedia();
        mappingInstruments();
        mappingPets();
    }

    /**
     * Top-level keys are display-style names with capitals, spaces and ampersands, unlike the
     * lower_snake sub-category keys below. Each main colour here is repeated literally by its
     * sub-category group: for example, Electronics (204,171,205) reappears on every electronics
     * sub-key. A colour change therefore has to be made in both places. Eight of these 23 main
     * keys, such as Food and Tickets, have no sub-category group in this file.
     */
    private void mappingMainCategory(){
        categoryKeyAndColorMapping.put("Men's fashion", new CategoryItemData(new CColor(118,198,239), R.drawable.category_men));
        categoryKeyAndColorMapping.put("Women's fashion", new CategoryItemData(new CColor(253, 167, 204), R.drawable.category_women));
        categoryKeyAndColorMapping.put("Moms & Babies", new CategoryItemData(new CColor(141,229,224), R.drawable.category_baby));
        categoryKeyAndColorMapping.put("Pets", new CategoryItemData(new CColor(223, 206, 174), R.drawable.category_pet));
        categoryKeyAndColorMapping.put("Books", new CategoryItemData(new CColor(239, 163, 119), R.drawable.category_book));
        categoryKeyAndColorMapping.put("Games", new CategoryItemData(new CColor(186,193,236), R.drawable.category_game));
        categoryKeyAndColorMapping.put("Media", new CategoryItemData(new CColor(253, 139, 140), R.drawable.category_media));
        categoryKeyAndColorMapping.put("Toys", new CategoryItemData(new CColor(155, 213, 183), R.drawable.category_toy));
        categoryKeyAndColorMapping.put("Electronics", new CategoryItemData(new CColor(204,171,205), R.drawable.category_electronic));
        categoryKeyAndColorMapping.put("Home Appliances", new CategoryItemData(new CColor(254, 215, 151), R.drawable.category_home_appliances));
        categoryKeyAndColorMapping.put("Furniture", new CategoryItemData(new CColor(148, 179, 208), R.drawable.category_furniture));
        categoryKeyAndColorMapping.put("Home & Garden", new CategoryItemData(new CColor(234, 185, 174), R.drawable.category_home_and_garden));
        categoryKeyAndColorMapping.put("Sport & Outdoors", new CategoryItemData(new CColor(182, 206, 171), R.drawable.category_sport));
        categoryKeyAndColorMapping.put("Health & Fitness", new CategoryItemData(new CColor(91,218,222), R.drawable.category_health_and_fitness));
        categoryKeyAndColorMapping.put("Beauty", new CategoryItemData(new CColor(188,182,174), R.drawable.category_beauty));
        categoryKeyAndColorMapping.put("Food", new CategoryItemData(new CColor(253,177,129), R.drawable.category_food));
        categoryKeyAndColorMapping.put("Stationery", new CategoryItemData(new CColor(239,205,118), R.drawable.category_stationery));
        categoryKeyAndColorMapping.put("Art & Antiques", new CategoryItemData(new CColor(253,166,167), R.drawable.category_art));
        categoryKeyAndColorMapping.put("Instruments", new CategoryItemData(new CColor(119,189,175),R.drawable.category_instruments));
        categoryKeyAndColorMapping.put("Handcrafts", new CategoryItemData(new CColor(221,156,212), R.drawable.category_handcraft));
        categoryKeyAndColorMapping.put("Vehicles", new CategoryItemData(new CColor(93,184,212),R.drawable.category_car));
        categoryKeyAndColorMapping.put("Tickets", new CategoryItemData(new CColor(197,188,127), R.drawable.category_ticket));
        categoryKeyAndColorMapping.put("Services", new CategoryItemData(new CColor(186,193,239), R.drawable.category_service));
    }

    //Electronics
    private void mappingElectronicsSubCategory(){
        // Keys containing an ampersand, such as "cameras&camcorders", must match the JSON
        // including the ampersand; the drawable names use underscores instead.
        categoryKeyAndColorMapping.put("desktops", new CategoryItemData(new CColor(204,171,205), R.drawable.subcate_electronic_desktops));
        categoryKeyAndColorMapping.put("laptops", new CategoryItemData(new CColor(204,171,205), R.drawable.subcate_electronic_laptops));
        categoryKeyAndColorMapping.put("tablets", new CategoryItemData(new CColor(204,171,205), R.drawable.subcate_electronic_tablets));
        categoryKeyAndColorMapping.put("computer_accessories", new CategoryItemData(new CColor(204,171,205), R.drawable.subcate_electronic_computer_accessories));
        categoryKeyAndColorMapping.put("software", new CategoryItemData(new CColor(204,171,205), R.drawable.subcate_electronic_software));
        categoryKeyAndColorMapping.put("wearables", new CategoryItemData(new CColor(204,171,205), R.drawable.subcate_electronic_wearables));
        categoryKeyAndColorMapping.put("cell_phones", new CategoryItemData(new CColor(204,171,205), R.drawable.subcate_electronic_cellphones));
        categoryKeyAndColorMapping.put("batteries", new CategoryItemData(new CColor(204,171,205), R.drawable.subcate_electronic_batteries));
        categoryKeyAndColorMapping.put("mobile_accessories", new CategoryItemData(new CColor(204,171,205), R.drawable.subcate_electronic_mobile_accessories));
        categoryKeyAndColorMapping.put("cameras&camcorders", new CategoryItemData(new CColor(204,171,205), R.drawable.subcate_electronic_camera_cancoders));
    }

    //Women's fashion
    private void mappingWomenSubCategory(){
        // Women's sub-keys carry a women_ prefix, so they stay distinct from the men_ keys that
        // follow, even for the same garment type.
        categoryKeyAndColorMapping.put("women_tops", new CategoryItemData(new CColor(253, 167, 204), R.drawable.subcate_women_tops));
        categoryKeyAndColorMapping.put("women_dresses", new CategoryItemData(new CColor(253, 167, 204), R.drawable.subcate_women_dresses));
        categoryKeyAndColorMapping.put("women_coats", new CategoryItemData(new CColor(253, 167, 204), R.drawable.subcate_women_coats));
        categoryKeyAndColorMapping.put("women_pants", new CategoryItemData(new CColor(253, 167, 204), R.drawable.subcate_women_pants));
        categoryKeyAndColorMapping.put("women_shoes", new CategoryItemData(new CColor(253, 167, 204), R.drawable.subcate_women_shoes));
        categoryKeyAndColorMapping.put("women_skirts", new CategoryItemData(new CColor(253, 167, 204), R.drawable.subcate_women_skirts));
        categoryKeyAndColorMapping.put("women_swimsuits", new CategoryItemData(new CColor(253, 167, 204), R.drawable.subcate_women_swimsuits));
        categoryKeyAndColorMapping.put("women_watches", new CategoryItemData(new CColor(253, 167, 204), R.drawable.subcate_women_watches));
        categoryKeyAndColorMapping.put("women_bags&wallets", new CategoryItemData(new CColor(253, 167, 204), R.drawable.subcate_women_bags_wallets));
        categoryKeyAndColorMapping.put("women_accessories", new CategoryItemData(new CColor(253, 167, 204), R.drawable.subcate_women_accessories));
    }

    //Men's fashion
    private void mappingMenSubCategory(){
        // All nine keys reuse the Men's fashion colour (118,198,239). "men_grooming" is not among
        // them; it is put by mappingBeauty with the Beauty colour.
        categoryKeyAndColorMapping.put("men_tops", new CategoryItemData(new CColor(118,198,239), R.drawable.subcate_men_tops));
        categoryKeyAndColorMapping.put("men_coats", new CategoryItemData(new CColor(118,198,239), R.drawable.subcate_men_coats));
        categoryKeyAndColorMapping.put("men_pants", new CategoryItemData(new CColor(118,198,239), R.drawable.subcate_men_pants));
        categoryKeyAndColorMapping.put("men_swimsuits", new CategoryItemData(new CColor(118,198,239), R.drawable.subcate_men_swimsuits));
        categoryKeyAndColorMapping.put("men_suits", new CategoryItemData(new CColor(118,198,239), R.drawable.subcate_men_suits));
        categoryKeyAndColorMapping.put("men_shoes", new CategoryItemData(new CColor(118,198,239), R.drawable.subcate_men_shoes));
        categoryKeyAndColorMapping.put("men_watches", new CategoryItemData(new CColor(118,198,239), R.drawable.subcate_men_watches));
        categoryKeyAndColorMapping.put("men_bags&wallets", new CategoryItemData(new CColor(118,198,239), R.drawable.subcate_men_bags_wallets));
        categoryKeyAndColorMapping.put("men_accessories", new CategoryItemData(new CColor(118,198,239), R.drawable.subcate_men_accessories));
    }

    //Mom & Baby
    private void mappingMonBabySubCategory(){
        // Sub-keys for the Moms & Babies main entry, all in its colour (141,229,224).
        categoryKeyAndColorMapping.put("for_babies", new CategoryItemData(new CColor(141,229,224), R.drawable.subcate_mombaby_for_babies));
        categoryKeyAndColorMapping.put("for_mommies", new CategoryItemData(new CColor(141,229,224), R.drawable.subcate_mombaby_for_mommys));
        categoryKeyAndColorMapping.put("girls_clothing", new CategoryItemData(new CColor(141,229,224), R.drawable.subcate_mombaby_girls_clothing));
        categoryKeyAndColorMapping.put("girls_shoes", new CategoryItemData(new CColor(141,229,224), R.drawable.subcate_mombaby_girls_shoes));
        categoryKeyAndColorMapping.put("boys_clothing", new CategoryItemData(new CColor(141,229,224), R.drawable.subcate_mombaby_boys_clothing));
        categoryKeyAndColorMapping.put("boys_shoes", new CategoryItemData(new CColor(141,229,224), R.drawable.subcate_mombaby_boys_shoes));
    }

    //Sports & Outdoors
    private void mappingSportOutside(){
        // Sub-keys for Sport & Outdoors. The generic-looking keys "fitness" and "golf" get this
        // colour for any category whose key matches, because matching ignores which parent the
        // entry sits under.
        categoryKeyAndColorMapping.put("hunting&fishing", new CategoryItemData(new CColor(182, 206, 171), R.drawable.subcate_sport_outdoors_hunting_fishing));
        categoryKeyAndColorMapping.put("golf", new CategoryItemData(new CColor(182, 206, 171), R.drawable.subcate_sport_outdoors_golf));
        categoryKeyAndColorMapping.put("camping&hiking", new CategoryItemData(new CColor(182, 206, 171), R.drawable.subcate_sport_outdoors_camping_hiking));
        categoryKeyAndColorMapping.put("skateboards", new CategoryItemData(new CColor(182, 206, 171), R.drawable.subcate_sport_outdoors_skateboards));
        categoryKeyAndColorMapping.put("cycling", new CategoryItemData(new CColor(182, 206, 171), R.drawable.subcate_sport_outdoors_cycling));
        categoryKeyAndColorMapping.put("ball_games", new CategoryItemData(new CColor(182, 206, 171), R.drawable.subcate_sport_outdoors_ball_games));
        categoryKeyAndColorMapping.put("water_sports", new CategoryItemData(new CColor(182, 206, 171), R.drawable.subcate_sport_outdoors_water_sports));
        categoryKeyAndColorMapping.put("winter_sports", new CategoryItemData(new CColor(182, 206, 171), R.drawable.subcate_sport_outdoors_winter_sports));
        categoryKeyAndColorMapping.put("climbing", new CategoryItemData(new CColor(182, 206, 171), R.drawable.subcate_sport_outdoors_climbing));
        categoryKeyAndColorMapping.put("fitness", new CategoryItemData(new CColor(182, 206, 171), R.drawable.subcate_sport_outdoors_fitness));
        categoryKeyAndColorMapping.put("outdoor_accessories", new CategoryItemData(new CColor(182, 206, 171), R.drawable.subcate_sport_outdoors_accessories));
    }

    private void mappingTraffic(){
        // Sub-keys styled as the Vehicles main entry: they use its colour (93,184,212) and
        // drawables from the subcate_car_ family. The key "components" uses the
        // subcate_car_accessories drawable.
        categoryKeyAndColorMapping.put("automotives", new CategoryItemData(new CColor(93,184,212), R.drawable.subcate_car_automotive));
        categoryKeyAndColorMapping.put("motorcycles", new CategoryItemData(new CColor(93,184,212), R.drawable.subcate_car_motorcycle));
        categoryKeyAndColorMapping.put("bikes", new CategoryItemData(new CColor(93,184,212), R.drawable.subcate_car_bike));
        categoryKeyAndColorMapping.put("tires&wheels", new CategoryItemData(new CColor(93,184,212), R.drawable.subcate_car_tires_wheels));
        categoryKeyAndColorMapping.put("tools", new CategoryItemData(new CColor(93,184,212), R.drawable.subcate_car_tools));
        categoryKeyAndColorMapping.put("components", new CategoryItemData(new CColor(93,184,212), R.drawable.subcate_car_accessories));
    }

    private void mappingToys(){
        // Toy sub-keys in the Toys colour (155,213,183). The key is "model", singular, while its
        // drawable is subcate_toys_models.
        categoryKeyAndColorMapping.put("preschool", new CategoryItemData(new CColor(155,213,183), R.drawable.subcate_toys_preschool));
        categoryKeyAndColorMapping.put("dolls", new CategoryItemData(new CColor(155,213,183), R.drawable.subcate_toys_dolls));
        categoryKeyAndColorMapping.put("model", new CategoryItemData(new CColor(155,213,183), R.drawable.subcate_toys_models));
        categoryKeyAndColorMapping.put("figures", new CategoryItemData(new CColor(155,213,183), R.drawable.subcate_toys_figures));
        categoryKeyAndColorMapping.put("educational", new CategoryItemData(new CColor(155,213,183), R.drawable.subcate_toys_educational));
        categoryKeyAndColorMapping.put("remote_control", new CategoryItemData(new CColor(155,213,183), R.drawable.subcate_toys_remote_control));
    }

    private void mappingBeauty(){
        // A key's colour follows the group it is put in, not its prefix: "men_grooming" here gets
        // the Beauty colour (188,182,174), not the Men's one.
        categoryKeyAndColorMapping.put("men_grooming", new CategoryItemData(new CColor(188,182,174), R.drawable.subcate_beauty_men_grooming));
        categoryKeyAndColorMapping.put("makeup", new CategoryItemData(new CColor(188,182,174), R.drawable.subcate_beauty_makeup));
        categoryKeyAndColorMapping.put("skin_care", new CategoryItemData(new CColor(188,182,174), R.drawable.subcate_beauty_skin_care));
        categoryKeyAndColorMapping.put("hair_care", new CategoryItemData(new CColor(188,182,174), R.drawable.subcate_beauty_hair_care));
        categoryKeyAndColorMapping.put("perfume&cologne", new CategoryItemData(new CColor(188,182,174), R.drawable.subcate_beauty_perfume_cologne));
        categoryKeyAndColorMapping.put("salon&spa", new CategoryItemData(new CColor(188,182,174), R.drawable.subcate_beauty_salon_spa));
    }

    private void mappingFurniture(){
        // Sub-keys for the Furniture main entry. Because matching is case-sensitive, "Sofas" only
        // matches a JSON key with that exact capital letter.
        categoryKeyAndColorMapping.put("desks", new CategoryItemData(new CColor(148, 179, 208), R.drawable.subcate_furniture_desks));
        categoryKeyAndColorMapping.put("chairs", new CategoryItemData(new CColor(148, 179, 208), R.drawable.subcate_furniture_chairs));
        categoryKeyAndColorMapping.put("Sofas", new CategoryItemData(new CColor(148, 179, 208), R.drawable.subcate_furniture_sofas));
        categoryKeyAndColorMapping.put("bedbath", new CategoryItemData(new CColor(148, 179, 208), R.drawable.subcate_furniture_bedbath));
        categoryKeyAndColorMapping.put("mattresses", new CategoryItemData(new CColor(148, 179, 208), R.drawable.subcate_furniture_mattresses));
        categoryKeyAndColorMapping.put("lightings&ceilingfans", new CategoryItemData(new CColor(148, 179, 208), R.drawable.subcate_furniture_lighting_ceiling_fans));
        categoryKeyAndColorMapping.put("organizers", new CategoryItemData(new CColor(148, 179, 208), R.drawable.subcate_furniture_organizers));
        categoryKeyAndColorMapping.put("cabinets", new CategoryItemData(new CColor(148, 179, 208), R.drawable.subcate_furniture_cabinets));
        categoryKeyAndColorMapping.put("homedecor", new CategoryItemData(new CColor(148, 179, 208), R.drawable.subcate_furniture_homedecor));
    }

    private void mappingHomeAppliances(){
        // Drawable names do not always mirror the key: "home_theater" uses
        // subcate_home_apps_home_audio. Look resources up by the line itself rather than by a
        // naming pattern.
        categoryKeyAndColorMapping.put("vacuums", new CategoryItemData(new CColor(254, 215, 151), R.drawable.subcate_home_apps_vacuums));
        categoryKeyAndColorMapping.put("televisions", new CategoryItemData(new CColor(254, 215, 151), R.drawable.subcate_home_apps_televisions));
        categoryKeyAndColorMapping.put("home_theater", new CategoryItemData(new CColor(254, 215, 151), R.drawable.subcate_home_apps_home_audio));
        categoryKeyAndColorMapping.put("air_purifiers", new CategoryItemData(new CColor(254, 215, 151), R.drawable.subcate_home_apps_air_purifiers));
        categoryKeyAndColorMapping.put("dehumidifiers", new CategoryItemData(new CColor(254, 215, 151), R.drawable.subcate_home_apps_dehumidifiers));
        categoryKeyAndColorMapping.put("stoves", new CategoryItemData(new CColor(254, 215, 151), R.drawable.subcate_home_apps_stoves));
        categoryKeyAndColorMapping.put("dishwashers", new CategoryItemData(new CColor(254, 215, 151), R.drawable.subcate_home_apps_dishwashers));
        categoryKeyAndColorMapping.put("microwave_ovens", new CategoryItemData(new CColor(254, 215, 151), R.drawable.subcate_home_apps_microwave_ovens));
        categoryKeyAndColorMapping.put("air_conditioners", new CategoryItemData(new CColor(254, 215, 151), R.drawable.subcate_home_apps_air_conditioners));
        categoryKeyAndColorMapping.put("refrigerators&freezers", new CategoryItemData(new CColor(254, 215, 151), R.drawable.subcate_home_apps_refrigerator_freezers));
        categoryKeyAndColorMapping.put("washers&dryers", new CategoryItemData(new CColor(254, 215, 151), R.drawable.subcate_home_apps_washers_dryers));
        categoryKeyAndColorMapping.put("space_heaters", new CategoryItemData(new CColor(254, 215, 151), R.drawable.subcate_home_apps_space_heaters));
        categoryKeyAndColorMapping.put("fans", new CategoryItemData(new CColor(254, 215, 151), R.drawable.subcate_home_apps_fans));
        categoryKeyAndColorMapping.put("other_appliances", new CategoryItemData(new CColor(254, 215, 151), R.drawable.subcate_home_apps_other_appliances));
    }

    private void mappingBooks(){
        // Book sub-keys in the Books colour (239,163,119). Since lookups ignore the parent, any
        // category keyed "children" or "business" would receive this styling.
        categoryKeyAndColorMapping.put("literature", new CategoryItemData(new CColor(239, 163, 119), R.drawable.subcate_books_literature));
        categoryKeyAndColorMapping.put("comics", new CategoryItemData(new CColor(239, 163, 119), R.drawable.subcate_books_comics));
        categoryKeyAndColorMapping.put("magazines", new CategoryItemData(new CColor(239, 163, 119), R.drawable.subcate_books_magazines));
        categoryKeyAndColorMapping.put("audiobooks", new CategoryItemData(new CColor(239, 163, 119), R.drawable.subcate_books_audiobooks));
        categoryKeyAndColorMapping.put("children", new CategoryItemData(new CColor(239, 163, 119), R.drawable.subcate_books_children));
        categoryKeyAndColorMapping.put("textbooks", new CategoryItemData(new CColor(239, 163, 119), R.drawable.subcate_books_textbooks));
        categoryKeyAndColorMapping.put("business", new CategoryItemData(new CColor(239, 163, 119), R.drawable.subcate_books_business));
        categoryKeyAndColorMapping.put("reference_books", new CategoryItemData(new CColor(239, 163, 119), R.drawable.subcate_books_reference_books));
        categoryKeyAndColorMapping.put("foreign_languages", new CategoryItemData(new CColor(239, 163, 119), R.drawable.subcate_books_foreign_language));
    }

    private void mappingGames(){
        // Console sub-keys come in pairs, hardware and games ("xbox" and "xbox_games"); each has
        // its own drawable under the Games colour (186,193,236).
        categoryKeyAndColorMapping.put("handhelds", new CategoryItemData(new CColor(186,193,236), R.drawable.subcate_games_handhelds));
        categoryKeyAndColorMapping.put("xbox", new CategoryItemData(new CColor(186,193,236), R.drawable.subcate_games_xbox));
        categoryKeyAndColorMapping.put("playstation", new CategoryItemData(new CColor(186,193,236), R.drawable.subcate_games_playstation));
        categoryKeyAndColorMapping.put("nds_games", new CategoryItemData(new CColor(186,193,236), R.drawable.subcate_games_nds_games));
        categoryKeyAndColorMapping.put("xbox_games", new CategoryItemData(new CColor(186,193,236), R.drawable.subcate_games_xbox_games));
        categoryKeyAndColorMapping.put("playstation_games", new CategoryItemData(new CColor(186,193,236), R.drawable.subcate_games_playstation_games));
        categoryKeyAndColorMapping.put("pc_games", new CategoryItemData(new CColor(186,193,236), R.drawable.subcate_games_pc_games));
        categoryKeyAndColorMapping.put("board_games", new CategoryItemData(new CColor(186,193,236), R.drawable.subcate_games_board_games));
        categoryKeyAndColorMapping.put("gaming_accessories", new CategoryItemData(new CColor(186,193,236), R.drawable.subcate_games_gaming_accessories));
        categoryKeyAndColorMapping.put("other_games", new CategoryItemData(new CColor(186,193,236), R.drawable.subcate_games_others));
    }

    private void mappingMedia(){
        // Only three media sub-keys are mapped, all in the Media colour (253,139,140).
        categoryKeyAndColorMapping.put("dvd", new CategoryItemData(new CColor(253, 139, 140), R.drawable.subcate_media_dvd));
        categoryKeyAndColorMapping.put("cd", new CategoryItemData(new CColor(253, 139, 140), R.drawable.subcate_media_cd));
        categoryKeyAndColorMapping.put("players", new CategoryItemData(new CColor(253, 139, 140), R.drawable.subcate_media_player));
    }

    private void mappingInstruments(){
        // The bare key "others" is bound to the Instruments colour and drawable. Any other
        // category using "others" as its key would get instrument styling.
        categoryKeyAndColorMapping.put("guitars", new CategoryItemData(new CColor(119,189,175), R.drawable.subcate_instruments_guitar));
        categoryKeyAndColorMapping.put("ukuleles", new CategoryItemData(new CColor(119,189,175), R.drawable.subcate_instruments_uklele));
        categoryKeyAndColorMapping.put("drums&percussions", new CategoryItemData(new CColor(119,189,175), R.drawable.subcate_instruments_drums));
        categoryKeyAndColorMapping.put("keyboards&midi", new CategoryItemData(new CColor(119,189,175), R.drawable.subcate_instruments_keyboards));
        categoryKeyAndColorMapping.put("stringed_instruments", new CategoryItemData(new CColor(119,189,175), R.drawable.subcate_instruments_stringed));
        categoryKeyAndColorMapping.put("brass_instruments", new CategoryItemData(new CColor(119,189,175), R.drawable.subcate_instruments_brass));
        categoryKeyAndColorMapping.put("pianos", new CategoryItemData(new CColor(119,189,175), R.drawable.subcate_instruments_piano));
        categoryKeyAndColorMapping.put("others", new CategoryItemData(new CColor(119,189,175), R.drawable.subcate_instruments_others));
        categoryKeyAndColorMapping.put("instrument_accessories", new CategoryItemData(new CColor(119,189,175), R.drawable.subcate_instruments_accessories));
    }

    private void mappingPets(){
        // Pet sub-keys in the Pets colour (223,206,174). They use a pet_ prefix, except
        // "aquarium".
        categoryKeyAndColorMapping.put("pet_supplies", new CategoryItemData(new CColor(223, 206, 174), R.drawable.subcate_pets_supplies));
        categoryKeyAndColorMapping.put("pet_food", new CategoryItemData(new CColor(223, 206, 174), R.drawable.subcate_pets_food));
        categoryKeyAndColorMapping.put("pet_clothes", new CategoryItemData(new CColor(223, 206, 174), R.drawable.subcate_pets_clothes));
        categoryKeyAndColorMapping.put("pet_toys", new CategoryItemData(new CColor(223, 206, 174), R.drawable.subcate_pets_toys));
        categoryKeyAndColorMapping.put("aquarium", new CategoryItemData(new CColor(223, 206, 174), R.drawable.subcate_pets_aquarium));
    }


    @Override
	protected String retryInBackground(Void... params) {
		// The path is relative and is resolved against the SWAPUB server choice by the inherited
		// getHttpGetUrlContent. onPostExecute treats null or empty text from it as no data.
		return getHttpGetUrlContent("api/Category", RetryableApiImpl.SERVER.SWAPUB);
	}

	@Override
	protected void onPostExecute(String resp) {
		// The superclass step runs before any parsing, so whatever it does with resp happens even
		// when resp is empty or malformed.
		super.onPostExecute(resp);

		// Stays null for a null or empty response. That case skips parsing, the default fallback
		// and preloading, but still reaches the callback below.
		ArrayList<CategoryInfo> categories = null;

		if (!TextUtils.isEmpty(resp)) {
			try {
				// Gson builds the whole nested list in one call. A JSON literal null yields null,
				// which the check below tolerates.
				categories = new Gson().fromJson(resp, new TypeToken<ArrayList<CategoryInfo>>() {}.getType());
			} catch (Exception e) {
				// Any parse failure swaps in the bundled defaults, and those do pass through
				// mappingIcon. A successfully parsed API list does not, so its item data and
				// sub-lists are exactly as the JSON gave them. An exception thrown by
				// getDefaultCategories itself leaves this catch block and is not caught in this
				// method.
				categories = getDefaultCategories();
			}
		}
		// Null and empty lists skip preloading. For example, a response of "[]" parses to size 0
		// and goes straight to the callback.
		if (categories!= null && categories.size() >0) {
			preloadIcon(categories);
		}
		try {
            // isRefreshCall chooses which callback method fires. Both receive the class's simple
            // name and an empty string, so the listener learns only that the call finished.
            if (isRefreshCall()) {
                mApiCallback.onRefresh(getClass().getSimpleName(), "");
            } else {
                mApiCallback.onRespond(getClass().getSimpleName(), "");
            }
        } catch (Exception e) {
            // An exception thrown by either callback method is routed to the inherited
            // exceptionHandle instead of escaping onPostExecute.
            exceptionHandle(e);
        }
	}

    public static String FABRIC_EVENT = "GetCategories_Record";
    public static String FABRIC_ATTR_DEFAULT = "CountOfMainCategoryFromDefault";
    public static String FABRIC_ATTR_STORED = "CountOfMainCategoryFromAPI Stored";
    public static String FABRIC_ATTR_EDIT_PRODUCT = "CountOfMainCategoryFromAPI Stored";
    public static String FABRIC_ATTR_API_RESP = "CountOfMainCategoryFromAPI Resp";

    /**
     * Walks the category tree depth first: each node's icon URL is queued for preloading before
     * its children are visited. Nodes with no item data, or with a null or empty URL, are skipped,
     * but their children are still walked. Loading through the application context ties the
     * requests to the application's lifecycle rather than to any Activity's.
     */
    private void preloadIcon(List<CategoryInfo> categories){
        for (CategoryInfo categoryInfo : categories ){
            CategoryItemData categoryItemData = categoryInfo.getCategoryItemData();
            if (categoryItemData!=null){
                String iconUrl = categoryItemData.getIconUrl();
                if (!TextUtils.isEmpty(iconUrl)){
                    Glide.with(UdcApplication.getAppContext()).load(iconUrl).preload();
                }
            }
            if (categoryInfo.getSubCategoryInfoList()!=null){
                // The recursion follows any depth of nesting in the JSON, not just the two levels
                // that mappingIcon decorates.
                preloadIcon(categoryInfo.getSubCategoryInfoList());
            }
        }
    }

    /**
     * Each call parses the resource afresh, so every caller gets a new list, and mappingIcon's
     * leading copy is inserted exactly once per list. Reading the table makes this method depend
     * on the constructor having filled it. A malformed resource makes Gson throw, and that
     * exception propagates to the caller.
     */
    public ArrayList<CategoryInfo> getDefaultCategories(){
        // The string is read through the application context, not through mContext, so the
        // resource lookup does not depend on which context was passed to the constructor.
        String defaultCategoriesString = UdcApplication.getAppContext().getString(R.string.categories_default);
        ArrayList<CategoryInfo> categoryInfos = new Gson().fromJson(defaultCategoriesString, new TypeToken<ArrayList<CategoryInfo>>(){
        }.getType());
        mappingIcon(categoryInfos);
        return categoryInfos;
    }

    /**
     * Decorates exactly two levels, the top-level entries and their direct sub-categories; deeper
     * levels are left alone. An entry whose key is missing from the table keeps its current item
     * data rather than being cleared. For example, a top-level "Books" with subs [literature,
     * comics] gets (239,163,119) and category_book, its subs get their subcate_books_ drawables,
     * and its list becomes [Books copy, literature, comics]. Running this twice on the same list
     * would prepend a second copy.
     */
    private void mappingIcon(ArrayList<CategoryInfo> categoryInfos){
        for (CategoryInfo categoryInfo: categoryInfos){
            if (categoryKeyAndColorMapping.containsKey(categoryInfo.getKey())){
                categoryInfo.setCategoryItemData(categoryKeyAndColorMapping.get(categoryInfo.getKey()));
            }
            List<CategoryInfo> subCategorys = categoryInfo.getSubCategoryInfoList();
            // A missing sub-list is replaced by an empty one attached to the entry, so the copy
            // below always has a list to go into. A leaf category therefore ends up with a
            // one-item list holding only its own copy.
            if (subCategorys == null){
                subCategorys = new ArrayList<>();
                categoryInfo.setSubCategoryInfoList(subCategorys);
            }
            for (CategoryInfo subCategoryInfo: subCategorys){
                if (categoryKeyAndColorMapping.containsKey(subCategoryInfo.getKey())){
                    subCategoryInfo.setCategoryItemData(categoryKeyAndColorMapping.get(subCategoryInfo.getKey()));
                }
            }
            // a copy of the main category itself heads its sub-category list
            CategoryInfo allCategoryInfoElement = new CategoryInfo();
            // Only key, value and status are copied. The copy is created after the mapping loop
            // and is given no item data by this method, so it carries no colour or drawable from
            // the table.
            allCategoryInfoElement.setKey(categoryInfo.getKey());
            allCategoryInfoElement.setValue(categoryInfo.getValue());
            allCategoryInfoElement.setStatus(categoryInfo.getStatus());
            // Index 0 puts the copy ahead of the real sub-categories and shifts each of them one
            // position along. Code that indexes into this list must allow for that.
            subCategorys.add(0, allCategoryInfoElement);
        }
    }

}
