@file:JvmName("ShapeListScreen")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miberen.mapapp.shapes.JPCShapeListActivity
import com.miberen.northamerica.free.R

/** The shape list screen: the app bar titled Shapes over the folder list (JPCShapeListActivity's content). */
fun shapeListContent(activity: JPCShapeListActivity): @Composable () -> Unit = {
    activityTheme(activity, isSystemInDarkTheme()) {
        Scaffold(topBar = { render(title = { Text(stringResource(R.string.shapes)) }) }) { padding ->
            topBarWithFolderList(padding, activity.viewModel)
        }
    }
}

/**
 * The opened folder's name over its entries (indented by 16 under a folder), or, with no entries,
 * progress while loading and the empty notice after.
 */
@Composable
fun topBarWithFolderList(padding: PaddingValues, model: ShapeListViewModel) {
    val selection = model.shapeSelection.value
    Column(Modifier.fillMaxSize().padding(padding).background(MaterialTheme.colorScheme.background)) {
        if (selection != null) {
            Text(selection.name, Modifier.fillMaxWidth().padding(16.dp))
        }
        if (model.items.isNotEmpty()) {
            LazyColumn(Modifier.fillMaxWidth().padding(start = if (selection != null) 16.dp else 0.dp)) {
                items(model.items) { Text(it.name, Modifier.fillMaxWidth().padding(16.dp)) }
            }
        } else if (model.loading.value) {
            CircularProgressIndicator(Modifier.padding(16.dp))
        } else {
            Text(stringResource(R.string.no_items), Modifier.padding(16.dp))
        }
    }
}
