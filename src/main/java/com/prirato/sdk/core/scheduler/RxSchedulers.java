/*
 * Creates the RxJava scheduler singletons when the class loads and exposes the IO scheduler
 * through RxJavaPlugins. The new-thread, IO and computation schedulers come from lazy holder
 * classes wrapped in Callables, so the RxJavaPlugins init hooks can supply a different scheduler
 * before the default one is built. The single scheduler is built directly, and the trampoline uses
 * TrampolineScheduler.instance(); neither of them passes through an init hook.
 */
package com.prirato.sdk.core.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class RxSchedulers {
    static final Scheduler COMPUTATION;
    static final Scheduler IO;
    static final Scheduler NEW_THREAD;
    static final Scheduler SINGLE;
    static final Scheduler TRAMPOLINE;

    /**
     * Each holder class builds its scheduler only when INSTANCE is first read, and that read
     * happens only if RxJavaPlugins calls the wrapping Callable.
     */
    static final class NewThreadHolder {
        static final Scheduler INSTANCE = new NewThreadScheduler();

        NewThreadHolder() {
        }
    }

    static final class IoHolder {
        static final Scheduler INSTANCE = new IoScheduler();

        IoHolder() {
        }
    }

    static final class TrampolineHolder {
        static final Scheduler INSTANCE = TrampolineScheduler.instance();

        TrampolineHolder() {
        }
    }

    static final class ComputationHolder {
        static final Scheduler INSTANCE = new ComputationScheduler();

        ComputationHolder() {
        }
    }

    public static Scheduler getIoScheduler() {
        // Any IO hook registered with RxJavaPlugins is applied at call time, so a hook set after
        // class loading still takes effect.
        return RxJavaPlugins.onIoScheduler(IO);
    }

    static {
        Callable newThreadScheduler = new Callable() {
            public Scheduler getScheduler() throws Exception {
                return NewThreadHolder.INSTANCE;
            }

            @Override
            public Object call() throws Exception {
                return getScheduler();
            }
        };
        NEW_THREAD = RxJavaPlugins.initNewThreadScheduler(newThreadScheduler);
        Callable ioScheduler = new Callable() {
            public Scheduler getScheduler() throws Exception {
                return IoHolder.INSTANCE;
            }

            @Override
            public Object call() throws Exception {
                return getScheduler();
            }
        };
        IO = RxJavaPlugins.initIoScheduler(ioScheduler);
        Callable computationScheduler = new Callable() {
            public Scheduler getScheduler() throws Exception {
                return ComputationHolder.INSTANCE;
            }

            @Override
            public Object call() throws Exception {
                return getScheduler();
            }
        };
        COMPUTATION = RxJavaPlugins.initComputationScheduler(computationScheduler);
        SINGLE = new SingleScheduler();
        // RxJava has no plugin hook for the trampoline scheduler.
        TRAMPOLINE = TrampolineHolder.INSTANCE;
    }
}
