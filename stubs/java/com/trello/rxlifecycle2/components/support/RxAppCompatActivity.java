// Stands in for RxLifecycle 2's RxAppCompatActivity (com.trello.rxlifecycle2; the served artifact
// needs the pre-AndroidX support library). The app uses it only as BaseActivity's superclass and
// calls none of its RxLifecycle API.
package com.trello.rxlifecycle2.components.support;

import androidx.appcompat.app.AppCompatActivity;

public abstract class RxAppCompatActivity extends AppCompatActivity {
}
