/*
 * Builds view model instances of a requested class, passing an Application to those that extend
 * AndroidViewModel. The Application comes from the constructor or, when that is null, from the
 * creation extras under APPLICATION_KEY. Other classes are built by
 * ResourceUtils.createWithoutApplication.
 */
package unnamed;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public final class AndroidViewModelFactory extends ViewModelFactory {
    public static final NetworkTimeUtils APPLICATION_KEY = new NetworkTimeUtils((byte) 16);
    public static AndroidViewModelFactory instance;
    public final Application application;

    @Override
    public final CloseableRegistry create2(Class cls, CreationContext extras) {
        CloseableRegistry androidAggregated;
        if (this.application != null) {
            androidAggregated = create3(cls);
        } else {
            Application application = (Application) extras.extras.get(APPLICATION_KEY);
            if (application != null) {
                return createViewModel(cls, application);
            }
            if (AndroidViewModel.class.isAssignableFrom(cls)) {
                ErrorReporter.report("CreationExtras must have an application by `APPLICATION_KEY`");
                return null;
            }
            androidAggregated = ResourceUtils.createWithoutApplication(cls);
        }
        return androidAggregated;
    }

    @Override
    public final CloseableRegistry create3(Class cls) {
        Application application = this.application;
        if (application != null) {
            return createViewModel(cls, application);
        }
        // Reached when the factory holds a null Application; it logs and returns null.
        CryptoHelper.logUnsupported("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");
        return null;
    }

    public final CloseableRegistry createViewModel(Class cls, Application application) {
        CloseableRegistry androidAggregated;
        // Only AndroidViewModel subclasses need the Application; any other class is built without
        // it and returned at once.
        if (AndroidViewModel.class.isAssignableFrom(cls)) {
            androidAggregated = null;
        } else {
            androidAggregated = ResourceUtils.createWithoutApplication(cls);
            return androidAggregated;
        }
        // The class must have a public constructor taking exactly an Application. Each reflection
        // failure is rethrown as a RuntimeException that names the class and keeps the cause.
        try {
            return (CloseableRegistry) cls.getConstructor(new Class[]{Application.class}).newInstance(new Object[]{application});
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Cannot create an instance of " + cls, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + cls, e);
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + cls, e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Cannot create an instance of " + cls, e);
        }
    }

    public AndroidViewModelFactory(Application application) {
        this.application = application;
    }
}
