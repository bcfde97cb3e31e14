/*
 * Decides whether one candidate may be added, given the apps already listed.
 */
package app.promo;

import java.util.List;

public interface AppCandidateFilter {
    boolean accept(AppCandidate candidate, List apps);
}
