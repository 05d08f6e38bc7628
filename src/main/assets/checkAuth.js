(function () {
    // The account check page: go on with its first button
    var button = document.querySelector('button[type="submit"], button');
    if (button) {
        button.click();
    }
})();
