// Stands in for VerticalTabLayout's ITabView.TabBadge (q.rorbin.verticaltablayout, served only by
// JCenter; the code names it b): a tab's badge, named only as a return type of the project's
// TabAdapter, which nothing calls.
package q.rorbin.verticaltablayout.widget;

public class b {
}
