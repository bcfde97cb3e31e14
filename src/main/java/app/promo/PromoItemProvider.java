/*
 * Builds a new list of eleven policy rules in a fixed order on each call. Seven come through
 * single-purpose adder classes, and two are created directly between the seventh adder and the
 * last two adders. Each adder appends exactly one new instance, so no list shares a policy
 * instance with another.
 */
package app.promo;

import java.util.ArrayList;
import java.util.List;

public class PromoItemProvider implements PolicySource {
    @Override
    public List<AdPolicy> getPolicies() {
        // A fresh ArrayList on each call, so a caller may change it without affecting later calls.
        List<AdPolicy> list = new ArrayList<>();
        new InvertedFlagItemAdder().addTo(list);
        new EarlyCheckItemAdder().addTo(list);
        new CoreCheckItemAdder().addTo(list);
        new PackageCheckItemAdder().addTo(list);
        new ReverseCheckItemAdder().addTo(list);
        new ExtraCheckItemAdder().addTo(list);
        new OptionalCheckItemAdder().addTo(list);
        // PermissionChecker and AppMissingRule sit after OptionalCheck and before LateCheck;
        // moving any line changes the list order.
        list.add(new PermissionChecker());
        list.add(new AppMissingRule());
        new LateCheckItemAdder().addTo(list);
        new FinalCheckItemAdder().addTo(list);
        return list;
    }

    /**
     * Each nested adder only appends one new instance of its policy.
     */
    private static class LateCheckItemAdder {
        public void addTo(List<AdPolicy> list) {
            list.add(new LateCheck());
        }
    }

    private static class FinalCheckItemAdder {
        public void addTo(List<AdPolicy> list) {
            list.add(new FinalCheck());
        }
    }

    private static class OptionalCheckItemAdder {
        public void addTo(List<AdPolicy> list) {
            list.add(new OptionalCheck());
        }
    }

    private static class ExtraCheckItemAdder {
        public void addTo(List<AdPolicy> list) {
            list.add(new ExtraCheck());
        }
    }

    private static class ReverseCheckItemAdder {
        public void addTo(List<AdPolicy> list) {
            list.add(new ReverseCheck());
        }
    }

    private static class PackageCheckItemAdder {
        public void addTo(List<AdPolicy> list) {
            list.add(new PackageCheck());
        }
    }

    private static class CoreCheckItemAdder {
        public void addTo(List<AdPolicy> list) {
            list.add(new CoreCheck());
        }
    }

    private static class EarlyCheckItemAdder {
        public void addTo(List<AdPolicy> list) {
            list.add(new EarlyCheck());
        }
    }

    private static class InvertedFlagItemAdder {
        public void addTo(List<AdPolicy> list) {
            list.add(new InvertedFlagPolicy());
        }
    }
}
