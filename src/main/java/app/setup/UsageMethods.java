/*
 * Fixed list of seven usage methods whose ids 0 to 6 equal their list positions, so
 * USAGE_METHODS.get(id) returns the entry with that id. Each entry takes singular, plural and
 * product-name string resources. Building the list constructs every UsageMethod, which resolves
 * its strings through ResourceLoader when this class is first initialized, so the resources must
 * be reachable then.
 */
package app.setup;

import com.callenor.quitweed.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class UsageMethods {

    public static final List<UsageMethod> USAGE_METHODS = CollectionsKt.listOf(new UsageMethod[]{new UsageMethod(0, R.string.usage_method_joint_singular, R.string.usage_method_joint_plural, R.string.usage_method_joint_product_name), new UsageMethod(1, R.string.usage_method_bong_rip_singular, R.string.usage_method_bong_rip_plural, R.string.usage_method_bong_rip_product_name), new UsageMethod(2, R.string.usage_method_edible_singular, R.string.usage_method_edible_plural, R.string.usage_method_edible_product_name), new UsageMethod(3, R.string.usage_method_bowl_singular, R.string.usage_method_bowl_plural, R.string.usage_method_bowl_product_name), new UsageMethod(4, R.string.usage_method_vaping_session_singular, R.string.usage_method_vaping_session_plural, R.string.usage_method_vaping_session_product_name), new UsageMethod(5, R.string.usage_method_dab_singular, R.string.usage_method_dab_plural, R.string.usage_method_dab_product_name), new UsageMethod(6, R.string.usage_method_blunt_singular, R.string.usage_method_blunt_plural, R.string.usage_method_blunt_product_name)});
}
