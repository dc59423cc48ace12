// Stands in for rxlife's FlowableLife (com.rxjava.rxlife): only a type argument of LifecycleConverter here.
package com.rxjava.rxlife;

public final class FlowableLife<T> {
}
