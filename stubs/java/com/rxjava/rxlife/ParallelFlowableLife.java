// Stands in for rxlife's ParallelFlowableLife (com.rxjava.rxlife): only a type argument of LifecycleConverter here.
package com.rxjava.rxlife;

public final class ParallelFlowableLife<T> {
}
