// Stands in for rxlife's CompletableLife (com.rxjava.rxlife): only a type argument of LifecycleConverter here.
package com.rxjava.rxlife;

public final class CompletableLife {
}
