// Stands in for rxlife's SingleLife (com.rxjava.rxlife): only a type argument of LifecycleConverter here.
package com.rxjava.rxlife;

public final class SingleLife<T> {
}
