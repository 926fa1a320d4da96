package config;

/**
 * The banner placements, one per screen; each ad unit id is the string "SS_" + placement.
 * The first may get a collapsible banner.
 */
public final class AdPlacements {
    public static final String[] names = {
            "SLM3_list_data", "SLM3_add_new_point", "SLM3_save_point", "SLM3_change_category"
    };
}
