/*
 * Maps the theme name from AppUtils.getAppTheme() to resource ids for text, colors, list selectors
 * and tab and category backgrounds. Each getter checks for exactly "Dark" or "Light" and otherwise
 * returns its own default, so an unknown name or a different case such as "dark" gets the default.
 * Every getter returns an int resource id, not a resolved color or drawable, so callers must
 * resolve it through a Context.
 */
package app.bible.support;

import org.lornerix.finnish.R;

public class ThemeResources {

    /**
     * The default is white, Dark gives a light grey and Light gives black; the default covers any
     * other theme name.
     */
    public static int getTextColorRes(){
        int textRes = R.color.white;
        switch (AppUtils.getAppTheme()){
            case "Dark":
                textRes = R.color.material_grey_200;
                break;
            case "Light":
                textRes = R.color.black;
                break;
        }

        return textRes;
    }

    public static int getSecondaryColorRes(){
        // This default comes from the androidx.mediarouter R class rather than the app's own.
        int colorRes = androidx.mediarouter.R.color.material_grey_100;
        switch (AppUtils.getAppTheme()){
            case "Dark":
                colorRes = R.color.main_color_grey_100;
                break;
            case "Light":
                colorRes = R.color.cpb_blue_dark;
                break;
        }

        return colorRes;
    }

    public static int getListSelectorRes(){
        int selectorRes = R.drawable.list_selector_default;
        switch (AppUtils.getAppTheme()){
            case "Dark":
                selectorRes = R.drawable.list_selector_dark;
                break;
            case "Light":
                selectorRes = R.drawable.list_selector_light;
                break;
        }

        return selectorRes;
    }

    public static int getHeaderColorRes(){
        int colorRes = R.color.grey_200;
        switch (AppUtils.getAppTheme()){
            case "Dark":
                colorRes = R.color.material_grey_200;
                break;
            case "Light":
                colorRes = androidx.mediarouter.R.color.material_grey_900;
                break;
        }

        return colorRes;
    }

    public static int getIconColorRes(){
        int colorRes = R.color.material_grey_400;
        switch (AppUtils.getAppTheme()){
            case "Dark":
                colorRes = R.color.main_color_grey_200;
                break;
            case "Light":
                colorRes = R.color.cpb_blue;
                break;
        }

        return colorRes;
    }

    public static int getDividerColorRes(){
        int colorRes = androidx.mediarouter.R.color.material_grey_900;
        switch (AppUtils.getAppTheme()){
            case "Dark":
                colorRes = R.color.tab_dark_bg;
                break;
            case "Light":
                colorRes = R.color.cpb_blue_dark;
                break;
        }

        return colorRes;
    }

    /**
     * The default theme highlights with material_yellow_500, while Dark and Light use grey
     * resources.
     */
    public static int getHighlightColorRes(){
        int colorRes = R.color.material_yellow_500;
        switch (AppUtils.getAppTheme()){
            case "Dark":
                colorRes = R.color.material_grey_200;
                break;
            case "Light":
                colorRes = R.color.main_color_grey_200;
                break;
        }

        return colorRes;
    }

    /**
     * Dark gives the same drawable as getTabDrawableRes, but Light and the default differ:
     * song_bg_light and tab_default_bg_light here, against tab_light_bg and tab_default_bg there.
     */
    public static int getTabBackgroundRes(){
        int colorRes;
        switch (AppUtils.getAppTheme()){
            case "Dark":
                colorRes = R.drawable.tab_dark_bg;
                break;
            case "Light":
                colorRes = R.drawable.song_bg_light;
                break;
            default:
                colorRes = R.drawable.tab_default_bg_light;
        }

        return colorRes;
    }

    public static int getTabDrawableRes(){
        switch (AppUtils.getAppTheme()){
            case "Dark":
                return R.drawable.tab_dark_bg;
            case "Light":
                return R.drawable.tab_light_bg;
            default:
                return R.drawable.tab_default_bg;
        }
    }

    /**
     * Returns an R.color id to resolve, not a color int. Any theme other than Dark or Light gets
     * main_color_grey_900.
     */
    public static int getCategoryBackgroundColor(){
        switch (AppUtils.getAppTheme()){
            case "Dark":
                return R.color.category_dark_bg;
            case "Light":
                return R.color.category_light_bg;
            default:
                return R.color.main_color_grey_900;
        }
    }
}
