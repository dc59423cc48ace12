// Part of the stand-in for OpenImage (com.flyjingfish.openimagelib, not served by a reachable registry):
// named only as a type by the project's unused imageviewer.PermissionHandler.
package com.flyjingfish.openimagelib;

import androidx.appcompat.app.AppCompatActivity;

public abstract class OpenImageActivity extends AppCompatActivity {
}
