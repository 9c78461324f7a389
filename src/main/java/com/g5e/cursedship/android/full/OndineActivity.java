/*
 * Game activity built on NativeActivity that forwards its lifecycle to a Kernel and a FeaturePack
 * created in onCreate. Each callback calls super first, then the components. On start and resume
 * the Kernel goes before the FeaturePack; on stop and destroy the FeaturePack goes first. Static
 * initializers load the native libraries when the class is initialized.
 */
package com.g5e.cursedship.android.full;

import android.app.NativeActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.artifexmundi.featurepack.FeaturePack;
import com.artifexmundi.spark.kernel.Kernel;

import java.lang.reflect.Method;

public class OndineActivity extends NativeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        m_Kernel = new Kernel(this);
        m_FeaturePack = new FeaturePack(this, savedInstanceState);
    }


    @Override
    public Resources getResources() {
        Resources resources;
        try {
            // Calls getBaseContext reflectively and returns that context's resources; if any step
            // throws, it falls back to the superclass resources.
            Method getBase  = getClass().getMethod("getBaseContext");
            Context baseContext = (Context)getBase.invoke(this);
            resources = baseContext.getResources();
        } catch (Exception e) {
            e.printStackTrace();
            resources = super.getResources();
        }
        return resources;
    }

    @Override
    protected void onDestroy() {
    	// The FeaturePack is torn down before the Kernel, and super.onDestroy runs last.
    	m_FeaturePack.destroy();
        m_Kernel.destroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        m_FeaturePack.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
        m_FeaturePack.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        m_Kernel.start();
    	m_FeaturePack.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    	m_FeaturePack.stop();
        m_Kernel.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        m_Kernel.pause();
    	m_FeaturePack.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_Kernel.resume();
    	m_FeaturePack.resume();
    }

    @Override
    public void onBackPressed() {
        // Empty body: the back button is consumed and does not finish the activity.
        ;
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        m_FeaturePack.onNewIntent(intent);
    }
    
  	/**
  	 * These stay null until onCreate, and every lifecycle method here relies on onCreate having
  	 * run.
  	 */
  	private FeaturePack m_FeaturePack = null;
    private Kernel      m_Kernel = null;
    

    static {
        // Only prints; this block loads nothing, and the next static block, which runs after it,
        // does the loading.
        System.out.println("Loading Spark CE libraries...");
        System.out.println("Spark CE libraries loaded.");
    }
    
    static {
        System.loadLibrary("ogg");
        System.loadLibrary("openal");
        System.loadLibrary("theora");
        System.loadLibrary("tremor");
        System.loadLibrary("xpromo");
        // The OndineActivity library is loaded after the ogg, openal, theora, tremor and xpromo
        // libraries.
        System.loadLibrary("OndineActivity");
        
        System.out.println("Spark CE libraries loaded.");
    }
}
