/*
 * Only exposes its DataSource; HomeViewModel calls weather on it directly.
 */
package app.data.main.main

import app.data.main.main.source.DataSource

class HomeRepository(val dataSource: DataSource)
