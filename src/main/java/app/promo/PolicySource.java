/*
 * Supplies a list of AdPolicy rules.
 */
package app.promo;

import java.util.List;

public interface PolicySource {
    List<AdPolicy> getPolicies();
}
