package app.promo;

import java.util.List;

public interface AppSource {
    List<AdPolicy> getApps();
}
