/*
 * Four states of a load: Complete, Loading, Fail and End.
 */
package app.app.core.core.core.state

enum class LoadState { Complete, Loading, Fail, End }
