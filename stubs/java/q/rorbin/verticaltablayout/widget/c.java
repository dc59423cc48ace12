// Stands in for VerticalTabLayout's ITabView.TabIcon (q.rorbin.verticaltablayout, served only by
// JCenter; the code names it c): a tab's icon, named only as a return type of the project's
// TabAdapter, which nothing calls.
package q.rorbin.verticaltablayout.widget;

public class c {
}
