/*
 * Keeps a DataSource privately and has no members besides it.
 */
package app.data.main.main

import app.data.main.main.source.DataSource

class MainRepository(private val dataSource: DataSource)
