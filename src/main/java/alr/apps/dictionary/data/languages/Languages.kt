/*
 * Declares a singleton object whose body is empty.
 */
package alr.apps.dictionary.data.languages

object Languages
