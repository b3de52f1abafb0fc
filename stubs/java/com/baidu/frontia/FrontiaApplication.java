// Plain stand-in for Baidu's FrontiaApplication (push SDK); it does nothing beyond
// being an Application for UILApplication to extend.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
