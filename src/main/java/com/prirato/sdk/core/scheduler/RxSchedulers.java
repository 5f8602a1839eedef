package com.prirato.sdk.core.scheduler;

import com.prirato.sdk.core.rx.RxSchedulerFactory;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.a;
import io.reactivex.internal.schedulers.b;
import io.reactivex.internal.schedulers.c;
import io.reactivex.internal.schedulers.f;
import io.reactivex.internal.schedulers.g_2;

import java.util.concurrent.Callable;

public final class RxSchedulers {
    static final Scheduler COMPUTATION;
    static final Scheduler IO;
    static final Scheduler NEW_THREAD;
    static final Scheduler SINGLE;
    static final Scheduler TRAMPOLINE;

    static final class NewThreadHolder {
        static final Scheduler INSTANCE = new f();

        NewThreadHolder() {
        }
    }

    static final class IoHolder {
        static final Scheduler INSTANCE = new a();

        IoHolder() {
        }
    }

    static final class TrampolineHolder {
        static final Scheduler INSTANCE = new b();

        TrampolineHolder() {
        }
    }

    static final class ComputationHolder {
        static final Scheduler INSTANCE = c.c();

        ComputationHolder() {
        }
    }

    public static Scheduler getIoScheduler() {
        return RxSchedulerFactory.onIoScheduler(IO);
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
        NEW_THREAD = RxSchedulerFactory.initNewThreadScheduler(newThreadScheduler);
        Callable ioScheduler = new Callable() {
            public Scheduler getScheduler() throws Exception {
                return IoHolder.INSTANCE;
            }

            @Override
            public Object call() throws Exception {
                return getScheduler();
            }
        };
        IO = RxSchedulerFactory.initIoScheduler(ioScheduler);
        Callable computationScheduler = new Callable() {
            public Scheduler getScheduler() throws Exception {
                return TrampolineHolder.INSTANCE;
            }

            @Override
            public Object call() throws Exception {
                return getScheduler();
            }
        };
        COMPUTATION = RxSchedulerFactory.initComputationScheduler(computationScheduler);
        SINGLE = g_2.c();
        Callable trampolineScheduler = new Callable() {
            public Scheduler getScheduler() throws Exception {
                return ComputationHolder.INSTANCE;
            }

            @Override
            public Object call() throws Exception {
                return getScheduler();
            }
        };
        TRAMPOLINE = RxSchedulerFactory.initTrampolineScheduler(trampolineScheduler);
    }
}
