// Stand-in for the UMP SDK's FormError: consent updates and forms never fail here, so none is ever made.
package com.google.android.ump;

public class FormError {

    FormError() {
    }
}
