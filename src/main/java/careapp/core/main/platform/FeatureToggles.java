package careapp.core.main.platform;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import g.a.a.e0.AbTestManager;
import network.CareRequestGroup;

/**
 * A toggle's value is the cell of its A/B test this device is in (AbTestManager): at once when the tests are loaded,
 * else once they are (GET tests); "" when the device is in no cell of it.
 */
public final class FeatureToggles {
    private static final FeatureToggles instance = new FeatureToggles();

    public static FeatureToggles getInstance() {
        return instance;
    }

    public LiveData<String> getValue(FeatureKey key, CareRequestGroup group) {
        AbTestManager tests = AbTestManager.getInstance();
        if (!tests.tests.isEmpty()) {
            return new MutableLiveData<>(cell(key));
        }
        MediatorLiveData<String> value = new MediatorLiveData<>();
        value.addSource(tests.loadTests(group), loaded -> value.setValue(cell(key)));
        return value;
    }

    private static String cell(FeatureKey key) {
        String cell = AbTestManager.getInstance().getCell(key.testId);
        return cell == null ? "" : cell;
    }
}
