/*
 * Builds, once at class initialisation, the fixed list of 26 currencies the setup screens choose
 * from. Each Currency pairs an id with symbol, name and code string resources and one
 * CurrencyStrength constant, and resolves its strings as it is constructed, so loading this class
 * needs the application's resources ready. The ids run 0 to 25 in list order, and the saved
 * currency index is read back as a position in this list.
 */
package app.setup2;

import kotlin.collections.CollectionsKt;

import com.callenor.quitweed.R;
import com.callenor.quitweed.setup.currency.CurrencyStrength;

import java.util.List;

/**
 * Declares no instance members and, being abstract, cannot be instantiated directly; its only
 * member is the static list.
 */
public abstract class Currencies {
    /**
     * Indexed by position: CurrencySelectLoader passes a stored int straight to get, and
     * CurrencyViewModel starts from get(0). Because each entry's id equals its index, new
     * currencies belong at the end with the next id; inserting or reordering would make a saved
     * index pick a different currency, and shrinking the list could leave a saved index outside
     * it.
     */
    public static final List CURRENCIES;
    static {
        //@formatter:off
        CurrencyStrength dollar = CurrencyStrength.DOLLAR;
        // Local shorthands for the CurrencyStrength constants, several of which are shared; for
        // example, dollar5 is used by five entries and dollar by eight.
        CurrencyStrength dollar5 = CurrencyStrength.DOLLAR5;
        CurrencyStrength dollar10 = CurrencyStrength.DOLLAR10;
        CurrencyStrength dollar20 = CurrencyStrength.DOLLAR20;
        // Used by ids 12, 13 and 23; dollar1000 goes to 16 and 22, and dollar5000 to 15 and 24.
        CurrencyStrength dollar100   = CurrencyStrength.DOLLAR100;
        CurrencyStrength dollar1000  = CurrencyStrength.DOLLAR1000;
        CurrencyStrength dollar5000  = CurrencyStrength.DOLLAR5000;

        // Each constructor call looks up three strings, so this block does 78 resource lookups.
        // The Currency arguments are id, symbol resource, name resource, code resource and
        // strength, in that order; swapping name and code would still compile, because all three
        // are ints.
        CURRENCIES = CollectionsKt.listOf(new Currency[]{
                new Currency(0, R.string.currency_usd_symbol,
                        R.string.currency_usd_name,
                        R.string.currency_usd_code,
                        dollar
                ),
                new Currency(1, R.string.currency_eur_symbol,
                        R.string.currency_eur_name,
                        R.string.currency_eur_code,
                        dollar
                ),
                new Currency(2,R.string.currency_gbp_symbol,
                        R.string.currency_gbp_name,
                        R.string.currency_gbp_code,
                        dollar
                ),
                new Currency(3,R.string.currency_cad_symbol,
                        R.string.currency_cad_name,
                        R.string.currency_cad_code,
                        dollar
                ),

                new Currency(4,R.string.currency_aud_symbol,
                        R.string.currency_aud_name,
                        R.string.currency_aud_code,
                        dollar
                ),
                new Currency(5,R.string.currency_czk_symbol,
                        R.string.currency_czk_name,
                        R.string.currency_czk_code,
                        dollar20
                ),
                new Currency(6,R.string.currency_ils_symbol,
                        R.string.currency_ils_name,
                        R.string.currency_ils_code,
                        dollar5
                ),
                new Currency(7,R.string.currency_zar_symbol,
                        R.string.currency_zar_name,
                        R.string.currency_zar_code,
                        dollar20
                ),
                new Currency(8,R.string.currency_brl_symbol,
                        R.string.currency_brl_name,
                        R.string.currency_brl_code,
                        dollar5
                ),new Currency(9,R.string.currency_bgn_symbol,
                        R.string.currency_bgn_name,
                        R.string.currency_bgn_code,
                        dollar
                ),
                new Currency(10,R.string.currency_pln_symbol,
                        R.string.currency_pln_name,
                        R.string.currency_pln_code,
                        dollar5
                ),new Currency(11,R.string.currency_chf_symbol,
                        R.string.currency_chf_name,
                        R.string.currency_chf_code,
                        dollar
                ),
                new Currency(12,R.string.currency_inr_symbol,
                        R.string.currency_inr_name,
                        R.string.currency_inr_code,
                        dollar100
                ),
                new Currency(13,R.string.currency_ars_symbol,
                        R.string.currency_ars_name,
                        R.string.currency_ars_code,
                        dollar100
                ),
                new Currency(14,R.string.currency_mxn_symbol,
                        R.string.currency_mxn_name,
                        R.string.currency_mxn_code,
                        dollar20
                ),
                new Currency(15,R.string.currency_cop_symbol,
                        R.string.currency_cop_name,
                        R.string.currency_cop_code,
                        dollar5000
                ),
                new Currency(16,R.string.currency_clp_symbol,
                        R.string.currency_clp_name,
                        R.string.currency_clp_code,
                        dollar1000
                ),
                new Currency(17,R.string.currency_dkk_symbol,
                        R.string.currency_dkk_name,
                        R.string.currency_dkk_code,
                        dollar5
                ),
                new Currency(18,R.string.currency_nzd_symbol,
                        R.string.currency_nzd_name,
                        R.string.currency_nzd_code,
                        dollar
                ),
                new Currency(19,R.string.currency_ron_symbol,
                        R.string.currency_ron_name,
                        R.string.currency_ron_code,
                        dollar5
                ),
                new Currency(20,R.string.currency_sek_symbol,
                        R.string.currency_sek_name,
                        R.string.currency_sek_code,
                        dollar10
                ),
                new Currency(21,R.string.currency_nok_symbol,
                        R.string.currency_nok_name,
                        R.string.currency_nok_code,
                        dollar10
                ),
                new Currency(22,R.string.currency_huf_symbol,
                        R.string.currency_huf_name,
                        R.string.currency_huf_code,
                        dollar1000
                ),
                new Currency(23,R.string.currency_rsd_symbol,
                        R.string.currency_rsd_name,
                        R.string.currency_rsd_code,
                        dollar100
                ),
                new Currency(24,R.string.currency_idr_symbol,
                        R.string.currency_idr_name,
                        R.string.currency_idr_code,
                        dollar5000
                ),
                new Currency(25,R.string.currency_try_symbol,
                        R.string.currency_try_name,
                        R.string.currency_try_code,
                        dollar20
                )
        });
    }
}
