/*
 * Declares a final class that has no fields, methods or constants.
 */
package com.obvorio.mp3samsung;

final public class AppConstants {

}
