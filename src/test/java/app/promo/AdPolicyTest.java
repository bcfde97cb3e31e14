/*
 * Checks the ad policy rules against the Robolectric application. One test checks the provider's
 * rule list, which has eleven rules in a fixed order and is built anew on each call. The others
 * check how each kind of rule decides: from a resource flag set through TestSupport.withFlags,
 * from the installed packages and this app's installer, or from the internet permission.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdPolicyTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Compares rules by class, since List.equals is order-sensitive and the rule instances are new
     * on every call.
     */
    private static List<Class<?>> classes(List<AdPolicy> policies) {
        return policies.stream().<Class<?>>map(Object::getClass).toList();
    }

    @Test
    public void listsTheElevenRulesInOrderAfreshEachTime() {
        PromoItemProvider provider = new PromoItemProvider();
        List<AdPolicy> first = provider.getPolicies();
        assertEquals(List.of(InvertedFlagPolicy.class, EarlyCheck.class, CoreCheck.class, PackageCheck.class,
                ReverseCheck.class, ExtraCheck.class, OptionalCheck.class, PermissionChecker.class,
                AppMissingRule.class, LateCheck.class, FinalCheck.class), classes(first));
        // Clearing the first list leaves a second call with a different list that still holds all
        // eleven rules, so getPolicies does not hand out one shared list.
        first.clear();
        assertNotSame(first, provider.getPolicies());
        assertEquals(11, provider.getPolicies().size());
    }

    @Test
    public void flagRulesDecideFromTheirResourceFlags() {
        // Flag value 0 turns the flag off and 1 turns it on.
        Context off = TestSupport.withFlags(app, 0);
        Context on = TestSupport.withFlags(app, 1);
        for (AdPolicy rule : List.of(new EarlyCheck(), new CoreCheck(), new ExtraCheck(), new OptionalCheck(),
                new LateCheck(), new FinalCheck())) {
            // Each of these six rules follows the flag directly: with it on, the rule is active,
            // not blocked and forced; with it off, it is inactive, blocked and not forced.
            assertTrue(rule.isActive(on) && !rule.isBlocked(on) && rule.isForced(on));
            assertFalse(rule.isActive(off) || !rule.isBlocked(off) || rule.isForced(off));
        }
        // These two rules invert the flag and are active only when it is off.
        for (AdPolicy rule : List.of(new ReverseCheck(), new InvertedFlagPolicy())) {
            assertTrue(rule.isActive(off));
            assertFalse(rule.isActive(on));
        }
        assertFalse(new InvertedFlagPolicy().isBlocked(on));

        // ActiveAdPolicy and SupportedRule use their own query methods, and both are active only
        // when the flag is on.
        ActiveAdPolicy active = new ActiveAdPolicy();
        SupportedRule supported = new SupportedRule();
        assertTrue(active.isActive(on) && active.isAllowed(on) && !active.isBlocked(on));
        assertTrue(supported.isActive(on) && supported.shouldShow(on) && !supported.isForced(on));
        assertFalse(active.isActive(off) || active.isAllowed(off) || active.isBlocked(off));
        assertFalse(supported.isActive(off) || supported.shouldShow(off));
    }

    @Test
    public void packageRulesDecideFromWhatIsInstalled() {
        PackageCheck store = new PackageCheck();
        GooglePlayRule play = new GooglePlayRule();
        AppMissingRule missing = new AppMissingRule();
        // Nothing is installed in a bare Robolectric app, so the store and Play rules are inactive
        // and the missing-app rule is active.
        assertFalse(store.isActive(app) || play.isActive(app) || play.shouldShow(app));
        assertTrue(missing.isActive(app) && !missing.isForced(app));

        ShadowPackageManager packages = Shadows.shadowOf(app.getPackageManager());
        // Installs both packages with the same version code, so the Play rule sees both of them
        // present.
        for (String name : List.of("com.android.vending", "com.google.android.gms")) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = 8487000;
            packages.installPackage(info);
        }
        // Once both packages are installed and the store package is this app's installer, the two
        // store rules turn active and the missing-app rule turns inactive.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        assertTrue(store.isActive(app) && play.isActive(app) && play.shouldShow(app));
        assertFalse(missing.isActive(app));
    }

    @Test
    public void permissionRuleDecidesFromTheInternetPermission() {
        // The same application is checked once with the permission denied and once with it
        // granted.
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.INTERNET);
        assertFalse(new PermissionChecker().isActive(app));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        assertTrue(new PermissionChecker().isActive(app));
    }
}
