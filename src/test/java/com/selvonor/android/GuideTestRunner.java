/*
 * Builds each test's Robolectric sandbox with org.apache.http left to the normal class path.
 * Before every test it closes and clears GuideDbAdapter's shared instance. beforeTest runs against
 * the sandbox's own copy of GuideDbAdapter, reached by reflection, because that copy holds the
 * static field the tests use, not the runner's copy.
 */
package com.selvonor.android;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * RobolectricTestRunner that leaves org.apache.http.* to the normal class path (httpclient 4.5.14).
 * Otherwise the sandbox class loader takes the org.apache.http classes that android-all 15 still
 * contains (old conn.ssl.SSLSocketFactory, conn.scheme.*, params.* ...) in preference to httpclient's,
 * mixes the two, and HTTPS fails with
 * IncompatibleClassChangeError: SSLSocketFactory does not implement SchemeSocketFactory.
 * httpclient must also precede android-all on the test class path (dependency order in the pom).
 * Each test starts as a new process would, with no GuideDbAdapter left from the test before, whose
 * application and data folder are gone.
 */
public class GuideTestRunner extends RobolectricTestRunner {
    public GuideTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from the default configuration for the method, so Robolectric's own rules stay,
        // and adds the exclusions on top.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                // InstrumentationConfiguration.equals() ignores packagesToNotAcquire, so without a
                // class-level entry a sandbox cached by a plain RobolectricTestRunner test would be
                // reused and the package rule silently lost. This entry makes the sandbox key differ.
                .doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory")
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // bootstrappedClass gives the sandbox's copy of the class. GuideDbAdapter.class here would
        // be the runner's copy, whose static field is separate.
        Field instance = sandbox.bootstrappedClass(GuideDbAdapter.class).getDeclaredField("instance");
        instance.setAccessible(true);
        // SQLiteOpenHelper is AutoCloseable, so a helper left by the previous test is closed
        // before the field is cleared. The null field before the first test is skipped.
        AutoCloseable previous = (AutoCloseable) instance.get(null);
        if (previous != null) {
            previous.close();
        }
        // The next getInstance then builds a new helper on the current test's application.
        instance.set(null, null);
    }
}
